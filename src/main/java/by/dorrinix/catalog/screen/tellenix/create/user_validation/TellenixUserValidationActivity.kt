/*
 * Collects first name, last name and phone number, sends them to the presenter as an
 * identification request, and moves on to the card creation screen. onCreate binds the views and
 * wires the next button, the keyboard Done action and the SMS validation callbacks, and the button
 * and Done action go through submitForm. The presenter then drives the screen through the
 * overridden view methods: it prefills fields and attaches watchers, marks field errors by key,
 * toggles the progress bar, launches SMS validation and starts TellenixCreateCardActivity.
 * authHelper exists from construction until onDestroy; after that, calls through it are skipped by
 * the null-safe operator.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.SmsValidationLauncher
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.databinding.ActivityTellenixUserValidationBinding
import by.dorrinix.catalog.screen.tellenix.create.card.TellenixCreateCardActivity
import by.dorrinix.catalog.ui.base.activity.BaseActivity2
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.OnlinerTextView
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import renvitix.RenviTix
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import ui.util.gone
import ui.util.hideKeyboard
import ui.util.show

class TellenixUserValidationActivity : BaseActivity2(), TellenixUserValidationView {

    /**
     * Koin supplies the presenter instance, and moxyPresenter attaches it to this view.
     */
    internal val presenter by moxyPresenter {
        get<TellenixUserValidationPresenter>()
    }

    private val accountModel: AccountModel by inject()

    lateinit var userValidationToolbarView: UserValidationToolbarView

    lateinit var toolbar: Toolbar

    lateinit var appBarLayout: AppBarLayout

    lateinit var container: NestedScrollView

    lateinit var firstNameContainer: OnlinerInputLayout

    lateinit var firstName: TextInputEditTextAutofill

    lateinit var secondNameContainer: OnlinerInputLayout

    lateinit var secondName: TextInputEditTextAutofill

    lateinit var phoneContainer: OnlinerInputLayout

    lateinit var phone: TextInputEditTextAutofill

    lateinit var nextButton: OnlinerTextView

    lateinit var toolbarProgress: MaterialProgressBar

    lateinit var ofertaSwitch: SwitchMaterial

    lateinit var ofertaText: TextView

    /**
     * Created with the activity itself. It is nullable so onDestroy can drop it.
     */
    private var authHelper: SmsValidationLauncher? = SmsValidationLauncher(this)

    private var firstLaunch: Boolean = true

    private var pendingRequestCode: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTellenixUserValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar = binding.toolbar
        userValidationToolbarView = binding.userValidationToolbarView
        appBarLayout = binding.appbar
        container = binding.container
        firstNameContainer = binding.firstNameContainer
        firstName = binding.firstName
        secondNameContainer = binding.secondNameContainer
        secondName = binding.secondName
        phoneContainer = binding.phoneContainer
        phone = binding.phone
        nextButton = binding.next
        toolbarProgress = binding.toolbarProgress
        ofertaSwitch = binding.ofertaSwitch
        ofertaText = binding.ofertaText

        nextButton.setOnClickListener {
            submitForm()
        }
        // The offer switch gates submission: unchecking it disables the next button, and checking
        // it enables the button again.
        ofertaSwitch.setOnCheckedChangeListener {
            _, isChecked ->
            nextButton.isEnabled = isChecked
        }

        // While collapsing, verticalOffset runs from 0 down to -range, so alpha fades from 1 to 0.
        // For example, range 200 and offset -100 give 0.5. The range check avoids dividing by zero
        // when the bar cannot scroll.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val range = appBar.totalScrollRange
            if (range != 0) {
                userValidationToolbarView.alpha = 1f + verticalOffset.toFloat() / range
            }
        })
        toolbar.setNavigationIcon(R.drawable.ic_close_grey)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        setSupportActionBar(toolbar)
        // Formats the step caption with step 1 of 3.
        val evlaDorStepMessage = getString(R.string.label_add_second_offer_step, 1, 3)
        // Posting defers the title assignment until the queued message runs after onCreate.
        toolbar.post { title = evlaDorStepMessage }

        // After SMS validation, identification is sent again with the data that validation
        // returns.
        // Cancelling SMS validation closes this screen.
        authHelper?.setCallbacks(RetryValidationAction(this), CloseAction(this))

        val submitAction = {
            submitForm()
        }
        // Returning true consumes the Done action after submitting. Any other action returns false
        // and keeps its default handling.
        phone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitAction()
                true
            } else {
                false
            }
        }

        // RenviTix receives the offer text and a click handler, which passes the conditions URL to
        // ShowMessageAction.
        val s = getString(R.string.tellenix_oferta)
        RenviTix.setLinkClickHandler(ofertaText, s,  false) {
            ShowMessageAction(this)(getString(R.string.tellenix_conditions_url))
        }
        // Without LinkMovementMethod, clickable spans in the text would not receive taps.
        ofertaText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroy() {
        // The registered callbacks were built with this activity. They are cleared before the
        // helper is dropped, so later presenter calls reach no SMS validation.
        authHelper?.clearCallbacks()
        authHelper = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The navigation icon is the close icon, so home finishes the screen.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Names are trimmed. Every "+" is removed from the phone, so "+375 29" becomes "375 29" with
     * formatting spaces kept. A null field text becomes a null request value.
     */
    internal fun submitForm() {
        hideKeyboard()

        presenter.identifyUser(
            IdentifyTellenixRequest(
                firstName.text?.toString()?.trim(),
                secondName.text?.toString()?.trim(),
                phone.text?.toString()?.replace("+", "")))
    }

    override fun hideProgress() {
        // A successful authentication asks the presenter to load the user name; a failure closes
        // the screen.
        accountModel.authenticate(this, object : AuthCallback {
            override fun onSuccess(user: User) {
                presenter.loadUserName()
            }

            override fun onError(e: Throwable) {
                finish()
            }
        })
    }

    override fun showMessage(message: String?) {
        // The message is handed to SMS validation. After onDestroy this call does nothing.
        authHelper?.launchSmsValidation(this, message)
    }

    override fun showFields(errors: List<Pair<String, String>>) {
        if (errors.isNotEmpty()) {
            // Scrolls only when there is at least one error, so an empty list leaves the position
            // unchanged.
            container.scrollTo(0, container.bottom)
        }

        for (error in errors) {
            // Keys other than the three below are ignored. If a key repeats, the later message
            // replaces the earlier one on that field.
            when (error.first) {
                "last_name" -> {
                    secondNameContainer.setError(error.second)
                }
                "phone" -> {
                    phoneContainer.setError(error.second)
                }
                "first_name" -> {
                    firstNameContainer.setError(error.second)
                }
            }
        }
    }

    override fun sendIdentifyRequest(userData: IdentifyTellenixRequest) {
        // Prefills only fields the user left empty, so typed input is never overwritten.
        fillIfEmpty(userData.firstName, firstName)
        fillIfEmpty(userData.lastName, secondName)
        fillIfEmpty(userData.phone, phone)

        // Focusing an empty phone field seeds it with the country code.
        phone.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && phone.text.isNullOrEmpty()) {
                phone.append("+375")
            }
        }

        firstName.addTextChangedListener(ViewErrorClearingWatcher(firstNameContainer))
        secondName.addTextChangedListener(ViewErrorClearingWatcher(secondNameContainer))
        phone.addTextChangedListener(ViewErrorClearingWatcher(phoneContainer))

        // Attached after the prefill above, so prefilled text does not pass through this watcher.
        phone.addTextChangedListener(PhonePrefixWatcher())
    }

    override fun showValidationError(cashbackPercentInCatalog: String, cashbackPercentOutOfCatalog: String) {
        val string = SpannableStringBuilder()
        val styleSpan = StyleSpan(Typeface.BOLD)
        // pos is 0 here, so the bold span covers exactly the first appended sentence. For example,
        // "5" is shown as "5%".
        var pos = string.length
        val cashbackPercentInCatalogString = "$cashbackPercentInCatalog%"
        string.append(userValidationToolbarView.context.getString(R.string.co_brand_admin_create_card_title_bold, cashbackPercentInCatalogString))
        // INCLUSIVE_EXCLUSIVE stops the bold style at the start of the second sentence.
        string.setSpan(styleSpan, pos, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val outOfCatalogString = "$cashbackPercentOutOfCatalog%"
        string.append(userValidationToolbarView.context.getString(R.string.co_brand_admin_create_card_title, outOfCatalogString))
        // SpannedString sets an immutable copy of the builder as the title.
        userValidationToolbarView.title.text = SpannedString(string)
    }

    override fun showLoading() {
        // The presenter's showLoading call closes this screen.
        finish()
    }

    override fun showIdentifyResult(data: IdentifyTellenixResponse, phone: String?) {
        // Passes both the presenter's phone value and the raw text currently in the phone field.
        startActivity(TellenixCreateCardActivity.createIntent(this, data, null, phone, this.phone.text?.toString()))
    }

    override fun showErrorCode(errorCode: Int?, msg: String?) {
        // A non-empty msg wins. Otherwise errorCode is used as a string resource id, and if it is
        // null the general error message is used.
        val finalMsg = if (msg == null || msg.isEmpty()) {
            if (errorCode != null) {
                getString(errorCode)
            } else{
                getString(R.string.message_error_general)
            }
        } else {
            msg
        }

        showToast(finalMsg)
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        // true disables the button and shows the toolbar progress; false enables the button and
        // hides it.
        if (isEnabled) {
            nextButton.isEnabled = false
            ui.util.show(toolbarProgress)
        } else {
            nextButton.isEnabled = true
            gone(toolbarProgress)
        }
    }

    override fun showDialog(msiUrl: String?, title: String?) {
        // Opens the same card screen carrying only the URL and title, with no response or field
        // phone.
        startActivity(TellenixCreateCardActivity.createIntent(this, null, msiUrl, title, null))
    }

    // Keeps the "+375" country code in front of the phone number.
    class PhonePrefixWatcher: PhoneNumberFormattingTextWatcher() {

        override fun afterTextChanged(editablePhone: Editable) {
            // An emptied field gets "+375" back, so the prefix reappears after the user deletes
            // everything.
            if (editablePhone.isEmpty()) {
                editablePhone.append("+375")
            }

            // Text shorter than the prefix, such as "+37", is cleared. The watcher is then
            // re-entered for the emptied text, and that call restores "+375".
            if (editablePhone.length < 4) {
                editablePhone.clear()
            }

            // The base watcher then applies phone number formatting to the result.
            super.afterTextChanged(editablePhone)
        }
    }

    companion object Launcher {

        fun createIntent(context: Context): Intent {
            // The intent carries no extras; all data is entered on the screen or prefilled through
            // the presenter.
            return Intent(context, TellenixUserValidationActivity::class.java)
        }

        // Puts the value into the field only when the user has not typed anything yet.
        private fun fillIfEmpty(value: String?, view: TextInputEditTextAutofill) {
            // Both conditions must hold: the field is empty and the value is non-null. The cursor
            // is then placed after the inserted text.
            if (view.text?.isEmpty() == true && value != null) {
                view.setText(value)
                view.setSelection(value.length)
            }
        }
    }
}
