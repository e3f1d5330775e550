/*
 * Shows a draggable panel over a dimmed window that confirms a card through an SMS code, on behalf
 * of a Moxy presenter that calls back into the view methods here. The panel has two states: a
 * card-details container filled by showCardInformation, and an SMS-code container that
 * showSmsCodeScreen or hideSmsCodeScreen opens and showResendScreen extends with the code field
 * and the re-request label. Taps on the main button, the copy labels and the re-request label go
 * to TellenixSmsClickListener, each with its own integer code. The outcome reaches the caller
 * through setResult, with an "error" extra when something fails. All view fields are bound in
 * onCreate, so every view method relies on onCreate having run first.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings

import app.animation.BaseAnimatorListener
import app.futured.hauler.HaulerView
import app.ui.FadeOutAnimatorListener

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill

import ui.util.gone
import ui.util.hideKeyboard
import ui.util.show
import util.ViewUtils

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import moxy.ktx.moxyPresenter

import org.koin.android.ext.android.get

/*
 * инкапсуляция логики работы с OTP Кобранда
 * если IS_FOR_ACTIVATION == true  - значит используение кода из СМС - идет при активации карты
 * Activity имеет два состояния:
 * 1) информация о карте
 * 2) получение и отправка СМС
 * */
class TellenixCardInfoSmsVerificationActivity : BaseActivity2(), TellenixCardInfoSmsView {

    /**
     * Built lazily through Moxy from the Koin container; isReactivation comes from the extra that
     * createIntent writes, and is false when the extra is missing.
     */
    val presenter by moxyPresenter {
        get<TellenixCardInfoSmsVerificationPresenter>().also {
            it.isReactivation = intent.getBooleanExtra(IS_FOR_ACTIVATION, false)
        }
    }

    /**
     * These views are all assigned in onCreate, and reading one before that throws; the internal
     * ones can also be reached by other classes in the module.
     */
    internal lateinit var dragLayout: HaulerView
    internal lateinit var snackbarContent: CoordinatorLayout
    private lateinit var progressView: MaterialProgressBar
    private lateinit var buttonSmsCode: Button
    internal lateinit var inputContainer: OnlinerInputLayout
    internal lateinit var input: TextInputEditTextAutofill
    private lateinit var expirationDateView: TextView
    internal lateinit var cardNumberView: TextView
    internal lateinit var cardOwnerView: TextView
    private lateinit var phoneView: TextView
    private lateinit var cardInformationContainer: ConstraintLayout
    private lateinit var smsCodeContainer: ConstraintLayout
    private lateinit var cardSmsRequestCountDownView: TextView
    private lateinit var cardInfoMessageView: TextView
    private lateinit var topIconView: ImageView
    private lateinit var cardInfoTitleView: TextView

    /**
     * The button is disabled while the progress bar is visible, so it cannot be tapped again
     * during a running request.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            ViewUtils.disable(buttonSmsCode)
            progressView.show()
        } else {
            ViewUtils.enable(buttonSmsCode)
            progressView.gone()
        }
    }

    override fun showVerificationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * A null response counts as a lock time of 0. For example, 30 keeps the countdown text that
     * showPhone wrote, removes the click handler and greys the label, while 0 turns the label into
     * a blue re-request link with click code 4.
     */
    override fun showIdentifyResult(identifyTellenixResponse: IdentifyTellenixResponse?) {
        val smsLockedTime: Int = identifyTellenixResponse?.smsLockedTime ?: 0

        if (smsLockedTime > 0) {
            cardSmsRequestCountDownView.setOnClickListener(null)
            ContextCompat.getColor(this, R.color.black_disabled).let(cardSmsRequestCountDownView::setTextColor)
        } else {
            cardSmsRequestCountDownView.text = getString(R.string.co_brand_sms_validation_re_request_code)
            cardSmsRequestCountDownView.setOnClickListener(TellenixSmsClickListener(this, 4))
            ContextCompat.getColor(this, R.color.clear_blue).let(cardSmsRequestCountDownView::setTextColor)
        }
    }

    /**
     * Only the SMS container stays visible, and the code field and countdown remain hidden until
     * showResendScreen reveals them; the button gets click code 0.
     */
    override fun showSmsCodeScreen() {
        inputContainer.gone()
        cardSmsRequestCountDownView.gone()
        buttonSmsCode.setText(R.string.co_brand_get_auth_code)
        buttonSmsCode.background = AppCompatResources.getDrawable(this, R.drawable.bg_button_blue)
        buttonSmsCode.setOnClickListener(TellenixSmsClickListener(this, 0))
        cardInformationContainer.gone()
        smsCodeContainer.show()
    }

    /**
     * Writes the given time into the label's "re-request after" text; the label only shows once
     * showResendScreen has made it visible.
     */
    override fun showPhone(time: String?) {
        cardSmsRequestCountDownView.text = getString(R.string.co_brand_sms_validation_re_request_code_after_time, time)
    }

    fun onCloseRequested() {
        hideSnackbarAndExit()
    }

    /**
     * Slides the panel down by its own height over 200 ms while fading it, and finishes only in
     * onAnimationEnd so the exit stays visible; a panel of height 0 fades without moving.
     */
    fun hideSnackbarAndExit() {
        val slideDown = ObjectAnimator.ofFloat(snackbarContent, View.TRANSLATION_Y, 0F, snackbarContent.height.toFloat())
        AnimatorSet().apply {
            playTogether(slideDown)
            duration = 200
            addListener(FadeOutAnimatorListener(snackbarContent))
            addListener(object : BaseAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    finish()
                    // Called right after finish to swap the default closing transition for a fade.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                }
            })
        }.start()
    }

    /**
     * Does the same as showSmsCodeScreen, but also hides the top icon and shows the activation
     * title and message.
     */
    override fun hideSmsCodeScreen() {
        topIconView.gone()
        cardInfoTitleView.setText(R.string.co_brand_admin_info_credit_card_title_for_activation)
        cardInfoMessageView.setText(R.string.co_brand_admin_info_credit_card_message_for_activation)
        inputContainer.gone()
        cardSmsRequestCountDownView.gone()
        buttonSmsCode.setText(R.string.co_brand_get_auth_code)
        buttonSmsCode.background = AppCompatResources.getDrawable(this, R.drawable.bg_button_blue)
        buttonSmsCode.setOnClickListener(TellenixSmsClickListener(this, 0))
        cardInformationContainer.gone()
        smsCodeContainer.show()
    }

    /**
     * A non-empty message wins; otherwise messageRes is used, and if that is null the general
     * error text.
     */
    override fun showError(messageRes: Int?, message: String?, closeActivity: Boolean) {
        val messageForShow = if (message.isNullOrEmpty()) {
            getString(messageRes ?: R.string.message_error_general)
        } else {
            message
        }
        // The keyboard is hidden first so it cannot cover the snackbar or linger when the screen
        // closes.
        hideKeyboard()

        // closeActivity true maps to RESULT_CANCELED, which finishes the screen; false keeps it
        // open with RESULT_OK and a snackbar.
        showErrorWithResult(if (closeActivity) Activity.RESULT_CANCELED else Activity.RESULT_OK, messageForShow)
    }

    /**
     * Reports the result code (with the message as its "error" extra): a closing error finishes
     * the screen, any other one is shown in a snackbar.
     */
    private fun showErrorWithResult(resultCode: Int, message: String) {
        setResult(resultCode, Intent().putExtra("error", message))
        if (resultCode == Activity.RESULT_CANCELED) {
            finish()
        } else {
            showSnackbar(message)
        }
    }

    /**
     * Only entries keyed "auth_code" reach the code field, and others are ignored; with
     * duplicates, the last one's text stays.
     */
    override fun showCardDetails(errors: List<Pair<String, String>>) {
        for (error in errors) {
            if (error.first == "auth_code") {
                inputContainer.error = error.second
            }
        }
    }

    /**
     * Turns the step into code entry: it shows the field and countdown, makes the button green and
     * gives it click code 5.
     */
    override fun showResendScreen() {
        inputContainer.show()
        cardSmsRequestCountDownView.show()
        buttonSmsCode.setText(R.string.co_brand_sms_validation_move_next_text)
        buttonSmsCode.background = AppCompatResources.getDrawable(this, R.drawable.bg_button_green)
        buttonSmsCode.setOnClickListener(TellenixSmsClickListener(this, 5))
    }

    override fun showCardInformation(tellenixCardInformation: TellenixCardInformation) {
        hideKeyboard()
        smsCodeContainer.gone()
        cardInformationContainer.show()
        // Each index counts the spaces already inserted, so "1234567812345678" becomes "1234 5678
        // 1234 5678"; the number needs at least 12 characters, or the third insert is out of
        // range.
        StringBuilder(tellenixCardInformation.number)
            .apply {
                insert(4, " ")
                insert(9, " ")
                insert(14, " ")
            }.toString()
            .also(cardNumberView::setText)
        val month: String = tellenixCardInformation.expMonth
        val year: String = tellenixCardInformation.expYear
        // Only the last two digits of the year are shown, so "2027" gives "27"; the year needs at
        // least two characters.
        expirationDateView.text = getString(R.string.co_brand_cvc_mask, month, year.substring(year.length - 2, year.length))
        cardOwnerView.text = tellenixCardInformation.holder
        phoneView.text = getString(R.string.co_brand_card_information_phone_owner, tellenixCardInformation.phone)
        cardInfoMessageView.setText(R.string.co_brand_admin_credit_card_information_message)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent because the root itself becomes the content view below.
        val root = layoutInflater.inflate(R.layout.activity_tellenix_card_info_sms_verification, null, false)
        buttonSmsCode = root.requireChild(R.id.button_sms_code)
        cardInfoMessageView = root.requireChild(R.id.card_info_message)
        // Lookups whose result is not kept only check that the view exists, and a missing one
        // throws at once.
        root.requireChild<ImageView>(R.id.card_info_prompt_icon)
        root.requireChild<TextView>(R.id.card_info_prompt_message)
        cardInfoTitleView = root.requireChild(R.id.card_info_title)
        cardInformationContainer = root.requireChild(R.id.card_information_container)
        cardNumberView = root.requireChild(R.id.card_number)
        root.requireChild<TextView>(R.id.card_number_and_expiration_date_title)
        root.requireChild<View>(R.id.card_number_divider)
        cardOwnerView = root.requireChild(R.id.card_owner)
        root.requireChild<View>(R.id.card_owner_divider)
        root.requireChild<TextView>(R.id.card_owner_title)
        cardSmsRequestCountDownView = root.requireChild(R.id.card_sms_request_count_down)
        inputContainer = root.requireChild(R.id.container)
        root.requireChild<ConstraintLayout>(R.id.content)
        val copyCardNumberView = root.requireChild<TextView>(R.id.copy_card_number)
        val copyCardOwnerView = root.requireChild<TextView>(R.id.copy_card_owner)
        root.requireChild<ImageView>(R.id.credit_card_icon)
        // The cast requires the layout root to be a HaulerView.
        dragLayout = root as HaulerView
        expirationDateView = root.requireChild(R.id.expiration_date)
        input = root.requireChild(R.id.field)
        phoneView = root.requireChild(R.id.phone)
        progressView = root.requireChild(R.id.progress)
        smsCodeContainer = root.requireChild(R.id.sms_code_container)
        snackbarContent = root.requireChild(R.id.snackbarContent)
        topIconView = root.requireChild(R.id.top_icon)
        setContentView(dragLayout)

        // The copy labels get click codes 1 and 2.
        copyCardNumberView.setOnClickListener(TellenixSmsClickListener(this, 1))
        copyCardOwnerView.setOnClickListener(TellenixSmsClickListener(this, 2))
        dragLayout.apply {
            // Dragging the panel away finishes the screen at once, without the slide-out that a
            // tap on the background runs.
            setOnDragDismissedListener { finish() }
            setOnClickListener { hideSnackbarAndExit() }
        }
        // The translucent window background dims the screen behind the panel.
        window.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_60)))
        //слушатель для выезжающего окна
        dragLayout.viewTreeObserver.addOnGlobalLayoutListener(SnackbarSlideInListener(this))
        //слушатель для скрытия ошибки при вводе СМС
        input.addTextChangedListener(ViewErrorClearingWatcher(inputContainer))
    }

    // обязательный view из разметки, без него экран не собрать
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    /**
     * Callers build the launch intent here, so the extra key stays private to this class.
     */
    companion object IntentFactory {
        private const val IS_FOR_ACTIVATION: String = "IS_FOR_ACTIVATION"

        fun createIntent(context: Context, isForActivation: Boolean): Intent = Intent(context, TellenixCardInfoSmsVerificationActivity::class.java).apply {
            putExtra(IS_FOR_ACTIVATION, isForActivation)
        }
    }

}
