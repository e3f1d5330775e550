/*
 * An Android checkout screen that asks for a card's CVV and, for some cards, walks the user
 * through an SMS code check. The presenter is built from the launch extras and drives the screen
 * through PririVexView callbacks. The activity answers by switching a ViewAnimator between the
 * card form, progress and error panes, or by toggling the SMS widgets. It ends by returning a
 * result intent under one of the companion's result keys. All lateinit views are bound in onCreate
 * and must be set before any presenter callback touches them.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ErrorViewBinding
import app.ui.binding.ToolbarContainerBinding
import by.dorrinix.authentication.SmsValidationLauncher
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import app.ui.error.ErrorViewHelper
import ui.util.disable
import ui.util.enable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import u7.CreditCardEntity
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.show
import di.ScopeProvider

/**
 * Passive view: it forwards clicks to the presenter and only renders what the presenter pushes
 * back.
 */
class PririVexActivity : BaseActivity2(), PririVexView {

    // Presenter comes from the dependency container and is configured from the launch extras
    internal val presenter: PririVexPresenter by moxyPresenter {
        // Missing extras fall back to defaults: the card and order key become empty strings, the
        // order id becomes 0, the tellenix flag becomes false and the mode becomes 0.
        val cvvPresenter = ScopeProvider.scopeOf(this).get<PririVexPresenter>()
        cvvPresenter.card = intent.getStringExtra(CARD_ID) ?: ""
        cvvPresenter.orderKey = intent.getStringExtra(ORDER_KEY) ?: ""
        cvvPresenter.orderId = intent.getLongExtra(TERMINAL_ID, 0L)
        cvvPresenter.isTellenixCard = intent.getBooleanExtra(IS_START_FOR_CVV, false)
        cvvPresenter.mode = intent.getIntExtra(RALDAVIA_TERM, 0)
        cvvPresenter
    }

    internal lateinit var toolbar: Toolbar
    internal lateinit var toolbarProgress: MaterialProgressBar
    internal lateinit var brandIcon: ImageView
    internal lateinit var brandName: TextView
    internal lateinit var cardExpired: TextView
    internal lateinit var cardCvvLayout: OnlinerInputLayout
    internal lateinit var cardCvv: TextInputEditTextAutofill
    internal lateinit var button: Button
    internal lateinit var smsCodeContainer: ConstraintLayout
    internal lateinit var cvvRequestTitleView: TextView
    internal lateinit var cvvRequestMessageView: TextView
    internal lateinit var cvvRequestSuccessMessageView: TextView
    internal lateinit var tellenixCvvContainer: by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
    internal lateinit var tellenixCvvField: TextInputEditTextAutofill
    internal lateinit var buttonVerifyTellenixCode: Button
    internal lateinit var buttonRequestTellenixCode: Button
    internal lateinit var cardSmsRequestCountDown: TextView
    internal lateinit var errorContainer: NestedScrollView
    internal lateinit var progress: ProgressBar
    internal lateinit var animator: ViewAnimator
    internal lateinit var creditContainer: ScrollView

    private var cardCvvWatcher: ViewErrorClearingWatcher? = null
    private var tellenixCvvWatcher: ViewErrorClearingWatcher? = null

    /**
     * Created with the activity and set to null in onDestroy, so later calls through the safe-call
     * operator do nothing.
     */
    private var smsRetriever: SmsValidationLauncher? = SmsValidationLauncher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. The root must be a LinearLayout because of the cast before
        // setContentView; any other root type throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_checkout_cvv, null, false)

        // Looks up a required child view and fails the way generated view bindings do
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        animator = requireChild(R.id.animator)
        // The result of this lookup is discarded, but the call still makes inflation fail fast if
        // the layout lacks this view. The same holds for the other unassigned lookups below.
        requireChild<Barrier>(R.id.barrier)
        brandIcon = requireChild(R.id.brand_icon)
        brandName = requireChild(R.id.brand_name)
        buttonRequestTellenixCode = requireChild(R.id.button_request_tellenix_code)
        buttonVerifyTellenixCode = requireChild(R.id.button_verify_tellenix_code)
        cardCvv = requireChild(R.id.card_cvv)
        cardCvvLayout = requireChild(R.id.card_cvv_layout)
        cardExpired = requireChild(R.id.card_expired)
        cardSmsRequestCountDown = requireChild(R.id.card_sms_request_count_down)
        tellenixCvvContainer = requireChild(R.id.tellenix_cvv_container)
        tellenixCvvField = requireChild(R.id.tellenix_cvv_field)
        cvvRequestMessageView = requireChild(R.id.tellenix_cvv_request_message)
        cvvRequestSuccessMessageView = requireChild(R.id.tellenix_cvv_request_success_message)
        cvvRequestTitleView = requireChild(R.id.tellenix_cvv_request_title)
        button = requireChild(R.id.confirm_cvv_button)
        requireChild<ConstraintLayout>(R.id.credit_card)
        creditContainer = requireChild(R.id.credit_layout)
        // The error include is wrapped in ErrorViewBinding; its root becomes errorContainer and
        // its retry button is wired below.
        val errorBinding = ErrorViewBinding.bind(requireChild(R.id.error))
        requireChild<ImageView>(R.id.logotyps)
        requireChild<TextView>(R.id.operation_payment_holder)
        progress = requireChild(R.id.progress)
        smsCodeContainer = requireChild(R.id.sms_code_container)
        val toolbarLayout = ToolbarContainerBinding.bind(requireChild(R.id.toolbar_layout))
        // Content is set only after every lookup has succeeded, so a missing view throws before
        // anything is shown.
        setContentView(view as LinearLayout)

        toolbar = toolbarLayout.toolbarView.toolbar
        toolbarProgress = toolbarLayout.toolbarProgress
        errorContainer = errorBinding.error

        // The confirm and verify buttons share one listener class and differ only by the integer
        // passed in (0 and 3).
        button.setOnClickListener(PririVexClickListener(this, 0))
        // Retry reloads the card info, which is what fills the form pane again through
        // showCodeHint.
        errorBinding.retryButton.setOnClickListener { presenter.loadCardInfo() }
        buttonRequestTellenixCode.setOnClickListener { presenter.requestSmsCode() }
        buttonVerifyTellenixCode.setOnClickListener(PririVexClickListener(this, 3))

        toolbar.setTitle(R.string.label_payment_cvv)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        cardCvv.addTextChangedListener(ViewErrorClearingWatcher(cardCvvLayout))
        // This reads the same extra the presenter got, so the screen and the presenter agree on
        // the Raldavia mode.
        val raldaviaTerm = intent.getIntExtra(RALDAVIA_TERM, 0)
        // A positive term, for example 6, switches the hint to the CVC label and caps input at 3
        // characters. With 0 the layout's own hint and length apply.
        if (raldaviaTerm > 0) {
            cardCvvLayout.hint = getString(R.string.payment_card_cvc)
            cardCvv.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(3)))
        }

        // The watcher is kept in a field so onDestroy can detach this exact instance.
        cardCvvWatcher = ViewErrorClearingWatcher(cardCvvLayout)
        cardCvv.addTextChangedListener(cardCvvWatcher)

        // Once the phone is validated by SMS, the authorization that failed for it is sent again
        // with its CVV and key; a cancelled SMS prompt triggers nothing.
        smsRetriever?.setCallbacks({
            val cvv = presenter.pendingCvv
            val key = presenter.pendingKey
            if (cvv != null && key != null) presenter.doAuthorization(cvv, key)
        }, null)
    }

    /**
     * Detaches the stored watchers, then clears and drops the SMS launcher so its callback can no
     * longer reach the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        cardCvv.removeTextChangedListener(cardCvvWatcher)
        tellenixCvvField.removeTextChangedListener(tellenixCvvWatcher)
        smsRetriever?.clearCallbacks()
        smsRetriever = null
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar's close icon goes through the back dispatcher, so it behaves exactly like
        // the system back action.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun showCodeHint(creditCardEntity: CreditCardEntity, raldaviaTerm: Int) {
        // The index is compared first so that a repeated call does not reassign displayedChild
        // when the form pane is already shown.
        if (animator.displayedChild != animator.indexOfChild(creditContainer)) {
            animator.displayedChild = animator.indexOfChild(creditContainer)
        }
        brandIcon.setImageResource(creditCardEntity.creditCardIcon)
        if (raldaviaTerm > 0) {
            // With raldaviaTerm 6 and last4 "1234", the label is raldavia_card_info formatted with
            // 6 and "1234". With 0 it is just the card brand.
            brandName.text = getString(R.string.raldavia_card_info, raldaviaTerm, creditCardEntity.last4)
        } else {
            brandName.text = creditCardEntity.creditCardBrand
        }

        // Expiry is hidden for cards with no id and for tellenix cards.
        if (creditCardEntity.id.isNullOrEmpty() || creditCardEntity.isTellenix) {
            gone(cardExpired)
        } else {
            cardExpired.text = getString(R.string.payment_card_expired, creditCardEntity.expMonth, creditCardEntity.expYear)
            show(cardExpired)
        }
    }

    /**
     * Switches the animator to the progress pane; the text fields themselves are left untouched.
     */
    override fun clearInput() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    /**
     * Shows the error pane, then lets ErrorViewHelper fill it from the throwable. Its retry button
     * calls loadCardInfo.
     */
    override fun showError(error: Throwable) {
        if (animator.displayedChild != animator.indexOfChild(errorContainer)) {
            animator.displayedChild = animator.indexOfChild(errorContainer)
        }
        ErrorViewHelper.bindError(this, error)
    }

    /**
     * Only the CVV field and confirm button are locked; the tellenix code field and its verify
     * button stay usable.
     */
    override fun showProgress(inProgress: Boolean) {
        if (inProgress) {
            show(toolbarProgress)
            cardCvv.disable()
            button.disable()
        } else {
            gone(toolbarProgress)
            cardCvv.enable()
            button.enable()
        }
    }

    override fun showTellenixResponse(response: IdentifyTellenixResponse?) {
        // A null response or a missing lock time counts as 0, which re-enables the re-request
        // link. A positive lock removes the click handler and greys the label, and its text is
        // left for showTimer to update.
        val smsLockTime = response?.smsLockedTime ?: 0
        if (smsLockTime > 0) {
            cardSmsRequestCountDown.setOnClickListener(null)
            cardSmsRequestCountDown.setTextColor(ContextCompat.getColor(this, R.color.black_disabled))
        } else {
            cardSmsRequestCountDown.text = getString(R.string.co_brand_sms_validation_re_request_code)
            cardSmsRequestCountDown.setOnClickListener { presenter.requestSmsCode() }
            cardSmsRequestCountDown.setTextColor(ContextCompat.getColor(this, R.color.clear_blue))
        }
    }

    override fun showTimer(time: String) {

        // The presenter passes the time already formatted; it is inserted into the "request again
        // after" string.
        cardSmsRequestCountDown.text = getString(R.string.co_brand_sms_validation_re_request_code_after_time, time)
    }

    /**
     * Only entries keyed "auth_code" are applied, to the tellenix code container, and other keys
     * are ignored. If the key appears twice, the later message wins.
     */
    override fun showDetails(errors: List<Pair<String, String>>) {
        errors.forEach {
            when (it.first) {
                "auth_code" -> tellenixCvvContainer.error = it.second
            }
        }
    }

    /**
     * Returns the encrypted CVV to the caller under RESULT_EXTRA_CVV with RESULT_OK, then closes.
     */
    override fun showEncryptedCard(cvv: String) {
        val data = Intent()
        data.putExtra(RESULT_EXTRA_CVV, cvv)

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Same pattern as showEncryptedCard, but the caller receives a request id under
     * RESULT_EXTRA_REQUEST_ID.
     */
    override fun showMessage(requestId: String) {
        val data = Intent()
        data.putExtra(RESULT_EXTRA_REQUEST_ID, requestId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * State after a code was sent: a watcher clears the code error on typing, and the code entry,
     * verify button and countdown show while the request button hides.
     */
    override fun showSmsSent() {
        tellenixCvvWatcher = ViewErrorClearingWatcher(tellenixCvvContainer)
        tellenixCvvField.addTextChangedListener(tellenixCvvWatcher)
        cardCvvLayout.hint = getString(R.string.payment_card_cvc)
        show(smsCodeContainer)
        gone(cvvRequestSuccessMessageView)
        show(cvvRequestTitleView)
        show(cvvRequestMessageView)
        show(tellenixCvvContainer)
        show(buttonVerifyTellenixCode)
        gone(buttonRequestTellenixCode)
        show(cardSmsRequestCountDown)
    }

    /**
     * State for asking again: the request button shows while the code entry, verify button and
     * countdown hide.
     */
    override fun showResendSmsCode() {
        cardCvvLayout.hint = getString(R.string.payment_card_cvc)
        show(smsCodeContainer)
        gone(cvvRequestSuccessMessageView)
        show(cvvRequestTitleView)
        show(cvvRequestMessageView)
        gone(tellenixCvvContainer)
        gone(buttonVerifyTellenixCode)
        show(buttonRequestTellenixCode)
        gone(cardSmsRequestCountDown)
    }

    /**
     * Final SMS state: the code watcher is detached and only the success message naming the phone
     * is visible.
     */
    override fun showPhone(phone: String) {
        tellenixCvvField.removeTextChangedListener(tellenixCvvWatcher)
        cvvRequestSuccessMessageView.text = getString(R.string.verify_cvv_screen_tellenix_phone_owner, phone)
        show(smsCodeContainer)
        show(cvvRequestSuccessMessageView)
        gone(cvvRequestTitleView)
        gone(cvvRequestMessageView)
        gone(tellenixCvvContainer)
        gone(buttonVerifyTellenixCode)
        gone(buttonRequestTellenixCode)
        gone(cardSmsRequestCountDown)
    }

    override fun showVerificationMessage(messageRes: Int?, message: String?, failure: Boolean) {
        // Precedence: a non-empty message wins, then messageRes, then the general error. For
        // example, message "" and messageRes null gives message_error_general.
        val resultMessage: String = if (message.isNullOrEmpty()) {
            if (messageRes != null) getString(messageRes) else getString(R.string.message_error_general)
        } else {
            message
        }

        // The keyboard is hidden before finishing so it does not stay open over the calling
        // screen.
        hideKeyboard()

        // A failure returns RESULT_CANCELED and success returns RESULT_OK; either way the message
        // goes back under RESULT_EXTRA_MESSAGE.
        finishWithResult(if (failure) Activity.RESULT_CANCELED else Activity.RESULT_OK, resultMessage)
    }

    private fun finishWithResult(resultCode: Int, message: String) {
        setResult(resultCode, Intent().putExtra(RESULT_EXTRA_MESSAGE, message))
        finish()
    }

    override fun showCvvHint(cardId: String?) {
        // Starts SMS validation for the given card; a successful validation runs the callback set
        // in onCreate, which repeats the authorization. After onDestroy the launcher is null and
        // nothing starts.
        smsRetriever?.launchSmsValidation(this, cardId)
    }

    companion object {

        /**
         * Launch extra names read in the presenter factory and onCreate; the terminal id extra
         * fills orderId and the start flag fills isTellenixCard.
         */
        private const val CARD_ID = "card_id"
        private const val ORDER_KEY = "order_key"
        private const val TERMINAL_ID = "terminal_id"
        private const val RALDAVIA_TERM = "raldavia_term"
        private const val IS_START_FOR_CVV = "is_start_for_cvv"

        /**
         * Public result keys, so the calling screen can read whichever extra this activity
         * returned.
         */
        const val RESULT_EXTRA_CVV = "encryptedCvv"
        const val RESULT_EXTRA_REQUEST_ID = "request_id"
        const val RESULT_EXTRA_MESSAGE = "message"
    }
}
