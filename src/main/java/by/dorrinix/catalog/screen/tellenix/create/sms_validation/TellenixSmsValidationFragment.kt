/*
 * A fragment for one step of a card-creation flow that collects an SMS code and offers a resend
 * action. When the host activity implements CreateCardActivityView, the fragment registers itself
 * there as a step subscriber in onAttach and unregisters in onDetach. Through parentListener it
 * sets the host's button text, step title and progress, and opens the next step or the phone
 * change. Views are looked up by hand in onCreateView and must exist before onViewCreated uses
 * them. User actions go to the presenter (getNewCode, verifySmsCode), and the presenter calls back
 * through the view methods to update the resend button, timer text, errors and navigation.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseMvpFragment
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.screen.tellenix.create.card.CardStepSubscriber
import by.dorrinix.catalog.screen.tellenix.create.card.CreateCardActivityView
import by.dorrinix.catalog.screen.tellenix.create.unavailable.TellenixCreateUnavailableActivity
import by.dorrinix.catalog.ui.view.inputlayout.OnlinerInputLayout
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import moxy.presenter.InjectPresenter
import ui.util.hideKeyboard
import androidx.viewbinding.ViewBindings
import lookup.ViewFinder
import org.koin.android.ext.android.get

class TellenixSmsValidationFragment: BaseMvpFragment(), TellenixSmsValidationView, CardStepSubscriber {

    @InjectPresenter
    lateinit var presenter: TellenixSmsValidationPresenter
    /**
     * Resolves the presenter from Koin on first access; the presenters binder reads this value in
     * providePresenter, so Moxy gets this instance rather than building one itself.
     */
    val presenterLazy: Lazy<TellenixSmsValidationPresenter> = ViewFinder.createLazy(1) {
        get<TellenixSmsValidationPresenter>()
    }
    /**
     * Set only when the host context implements CreateCardActivityView and cleared in onDetach;
     * every call goes through ?., so calls do nothing while it is null.
     */
    private var parentListener: CreateCardActivityView? = null

    private lateinit var inputContainer: OnlinerInputLayout
    private lateinit var input: TextInputEditTextAutofill
    private lateinit var getNewCodeButton: TextView
    private lateinit var messageView: TextView
    private lateinit var phoneView: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CreateCardActivityView) {
            parentListener = context
            context.addStepSubscriber(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tellenix_sms_validation, group, false)
        // Id of the first required child that is missing, reported in the exception below
        var missingId = R.id.change_phone
        // Each lookup is nested in the previous null check, and missingId moves on just before
        // each lookup, so on failure it names the first child not found; content and title are
        // only checked for presence and not kept.
        val changePhoneView = ViewBindings.findChildViewById<TextView>(view, R.id.change_phone)
        if (changePhoneView != null) {
            missingId = R.id.container
            val containerView = ViewBindings.findChildViewById<OnlinerInputLayout>(view, R.id.container)
            if (containerView != null) {
                missingId = R.id.content
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content) != null) {
                    missingId = R.id.field
                    val fieldView = ViewBindings.findChildViewById<TextInputEditTextAutofill>(view, R.id.field)
                    if (fieldView != null) {
                        missingId = R.id.get_new_code
                        val newCodeView = ViewBindings.findChildViewById<TextView>(view, R.id.get_new_code)
                        if (newCodeView != null) {
                            missingId = R.id.message
                            val messageTextView = ViewBindings.findChildViewById<TextView>(view, R.id.message)
                            if (messageTextView != null) {
                                missingId = R.id.phone
                                val phoneTextView = ViewBindings.findChildViewById<TextView>(view, R.id.phone)
                                if (phoneTextView != null) {
                                    missingId = R.id.title
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                                        // The root is cast to ScrollView, and the lateinit fields
                                        // are assigned only on this path, so later methods rely on
                                        // onCreateView having returned here.
                                        val root = view as ScrollView
                                        getNewCodeButton = newCodeView
                                        input = fieldView
                                        phoneView = phoneTextView
                                        inputContainer = containerView
                                        messageView = messageTextView
                                        changePhoneView.setOnClickListener {
                                            activity?.hideKeyboard()
                                            parentListener?.changePhone()
                                        }
                                        // showTellenixData later removes or replaces this listener
                                        // depending on the lock timer.
                                        newCodeView.setOnClickListener {
                                            presenter.getNewCode()
                                        }
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Passes null as the first button text and the move-next string as the second.
        parentListener?.setButtonTexts(null, getString(R.string.co_brand_sms_validation_move_next_text))
        context?.let {
            // The step label is formatted with the numbers 1 and 3 and set only while a context is
            // present.
            val stepText = getString(R.string.label_add_second_offer_step,  1, 3)
            parentListener?.setStepTitle(stepText)
        }
        input.addTextChangedListener(ViewErrorClearingWatcher(inputContainer))
        var rawPhone = arguments?.getString("PHONE")
        if (rawPhone != null) {
            try {
                // The number is normalised to E.164 with "BY" as the default region and then
                // formatted for display; if either call throws, the argument is shown as received.
                val formattedPhoneNumber = PhoneNumberUtils.formatNumberToE164(rawPhone, "BY")
                val formatted: String = PhoneNumberUtils.formatNumber(formattedPhoneNumber, "BY")
                rawPhone = formatted
            } catch (_: Exception) { }
            phoneView.text = rawPhone
        }
        // A missing USER_NAME argument is passed to the format string as null.
        messageView.text = getString(R.string.co_brand_sms_validation_message, arguments?.getString("USER_NAME"))
    }

    override fun showTellenixData(response: IdentifyTellenixResponse?) {
        // A null response or null smsLockedTime counts as 0, meaning not locked.
        val timer = response?.smsLockedTime ?: 0
        // While locked, for example with 30, the click listener is removed and the colour greyed,
        // and the text is left for showTimerText to fill; at 0 or below the default label,
        // listener and blue colour come back.
        if (timer > 0) {
            getNewCodeButton.setOnClickListener(null)
            context?.let {
                getNewCodeButton.setTextColor(androidx.core.content.ContextCompat.getColor(it, R.color.black_disabled))
            }
        } else {
            getNewCodeButton.text = getString(R.string.co_brand_card_info_get_sms_verification_code)
            getNewCodeButton.setOnClickListener {
                presenter.getNewCode()
            }
            context?.let {
                getNewCodeButton.setTextColor(androidx.core.content.ContextCompat.getColor(it, R.color.clear_blue))
            }
        }
    }

    override fun showTimerText(time: String) {
        getNewCodeButton.text = getString(
            R.string.co_brand_card_info_get_sms_verification,
            time
        )
    }

    override fun setLoading(loading: Boolean) {
        parentListener?.showProgress(loading)
    }

    override fun onNextPressed() {
        val code = input.text.toString()
        // Whitespace-only input counts as empty and sets an error on the input layout; otherwise
        // the untrimmed text is sent to the presenter.
        if (code.trim().isEmpty()) {
            inputContainer.setError(getString(R.string.co_brand_please_input_sms_code))
        } else {
            presenter.verifySmsCode(code)
        }
    }

    override fun showError(messageRes: Int?, message: String?) {
        // A non-empty message takes precedence over messageRes; with neither, the general error
        // string is shown.
        val text = if (message.isNullOrEmpty()) {
            if (messageRes != null) {
                getString(messageRes)
            } else {
                getString(R.string.message_error_general)
            }
        } else message
        activity?.hideKeyboard()
        showSnackbar(0, text)
    }

    override fun onBackPressed() {

    }

    override fun navigateToNextStep() {
        activity?.hideKeyboard()
        parentListener?.openNextStep()
    }

    /**
     * Opens the unavailable screen with the message under "MESSAGE"; nothing happens without a
     * context.
     */
    override fun showBlockedMessage(message: String?) {
        context?.let {
            val intent = Intent(it, TellenixCreateUnavailableActivity::class.java)
            intent.putExtra("MESSAGE", message)
            startActivity(intent)
        }
    }

    /**
     * Only errors keyed "auth_code" are shown, on the code field, and other keys are ignored; with
     * several auth_code entries the last one stays.
     */
    override fun showValidationErrors(errors: List<Pair<String, String>>) {
        errors.forEach { error ->
            when (error.first) {
                "auth_code" -> inputContainer.setError(error.second)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Unregisters from the host before dropping the reference, matching the registration in
        // onAttach.
        parentListener?.removeStepSubscriber(this)
        parentListener = null
    }

}
