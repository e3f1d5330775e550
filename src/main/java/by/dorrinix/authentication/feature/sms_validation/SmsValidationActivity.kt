/*
 * Runs a screen where the user requests an SMS code for a phone number and then verifies it.
 * Button clicks call the view model. The view model's codeEvents and validationResults flows are
 * collected in onCreate into two FlowCollectors. These collectors drive the toolbar progress bar,
 * the resend countdown, support access and error handling. Text watchers added in onCreate hide
 * the explanation text and clear field errors as the user types. onDestroy cancels the timer and
 * removes the stored watchers. When no account is available, an account is added and the
 * interrupted request or verification is retried.
 */
package by.dorrinix.authentication.feature.sms_validation

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.ui.CustomTabsLauncher
import java.lang.ref.WeakReference
import animation.fadeIn
import animation.fadeOutAndHide
import base.BaseActivity
import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.SuccessCallback
import by.dorrinix.authentication.core.entity.ValidationCode
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.CodeExpiredException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import by.dorrinix.authentication.core.exception.SmsMaxTryException
import by.dorrinix.authentication.core.exception.UserBannedException
import by.dorrinix.authentication.core.exception.UserUnauthorizedException
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.catalog.databinding.ActivitySmsValidationBinding
import by.dorrinix.core.common.emoji.EmojiExcludeFilter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import renvitix.setLinkClickHandler
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import ui.util.getTextString
import ui.util.isTextEmpty
import ui.util.show

class SmsValidationActivity : BaseActivity() {

    private lateinit var flatToolbarProgress: MaterialProgressBar

    private lateinit var phoneTextWatcher: ViewErrorClearingWatcher
    private lateinit var smsCodeTextWatcher: ViewErrorClearingWatcher
    private lateinit var phoneChangeTextWatcher: CallbackTextWatcher
    private lateinit var phoneTextFormatter: PhoneNumberFormattingTextWatcher
    /**
     * Null until the first successful code response starts a countdown; kept so a later response
     * or onDestroy can cancel the running one.
     */
    private var resendTimer: ResendCodeTimer? = null

    internal lateinit var binding: ActivitySmsValidationBinding

    /**
     * Attempts left, from the last successful code response; a response without attempts stores
     * -1, which skips all timer and button handling.
     */
    internal var remainingAttempts: Int = 0

    internal val viewModel: SmsValidationViewModel by viewModel()
    private val authService: AuthModule by inject()

    /**
     * Handles results of code requests. Example: attempts 2 and interval 60 cancel any old timer,
     * disable the get-code button and start a timer of 60000 ms. Attempts 0 disables the button
     * and enables support instead. Null attempts only hides the progress bar.
     */
    internal val validationStateCollector = FlowCollector<NetworkResult<ValidationCode>> { result ->
        when (result) {
            is NetworkResult.Empty, is NetworkResult.Loading -> showProgress(true)
            is NetworkResult.Error -> {
                // Runs before handleError, so for SmsMaxTryException the button that is re-enabled
                // here is disabled again inside handleError.
                viewModel.enableGetCode(true)
                handleError(result, false)
            }
            is NetworkResult.Success -> {
                showProgress(false)
                val validation = result.value
                remainingAttempts = validation.attempts ?: -1

                if (remainingAttempts >= 0) {
                    val timerInterval = validation.interval ?: -1
                    // A running countdown stops here, and its label goes as its finish would.
                    resendTimer?.let { it.cancel(); updateGetCodeButton(null) }

                    if (remainingAttempts < 1) {
                        viewModel.enableGetCode(false)
                        viewModel.setSupportEnabled(true)
                    } else {
                        viewModel.enableGetCode(false)
                        resendTimer = ResendCodeTimer(this, timerInterval * 1000L)
                            .also { it.start() }
                    }
                }
            }
        }
    }

    /**
     * Handles verification results. Success marks the account from requireAccount with the
     * "sms_validate" flag, or skips the marking when no account comes back. It then shows a toast,
     * returns RESULT_OK and closes the screen.
     */
    internal val smsResultCollector = FlowCollector<NetworkResult<Boolean>> { result ->
        when (result) {
            is NetworkResult.Empty, is NetworkResult.Loading -> showProgress(true)
            is NetworkResult.Error -> handleError(result, true)
            is NetworkResult.Success -> {
                showProgress(false)
                authService.requireAccount()?.apply {
                    authService.accountManager.setUserData(this, "sms_validate", "true")
                }

                Toast.makeText(
                    this,
                    getString(R.string.label_sms_validation_success),
                    Toast.LENGTH_SHORT
                ).show()

                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private val getCodeClickListener = View.OnClickListener {
        requestSmsCode()
    }

    private val approveClickListener = View.OnClickListener {
        verifySmsCode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)

        binding = ActivitySmsValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The progress bar lives inside an included layout, hence the nested binding access.
        flatToolbarProgress = binding.flatToolbarProgress.flatToolbarProgress

        binding.getCode.setOnClickListener(getCodeClickListener)
        binding.approve.setOnClickListener(approveClickListener)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.label_sms_validation)
        toolbar.setNavigationIcon(R.drawable.ic_close)

        // Collects the code request and code verification results
        lifecycleScope.launch {
            // Each flow gets its own child coroutine because collect suspends; collecting both in
            // one coroutine would never reach the second. lifecycleScope cancels both when the
            // activity is destroyed.
            launch { viewModel.codeEvents.collect(validationStateCollector) }
            launch { viewModel.validationResults.collect(smsResultCollector) }
        }

        phoneTextFormatter = PhoneNumberFormattingTextWatcher()
        binding.phone.addTextChangedListener(phoneTextFormatter)

        phoneChangeTextWatcher = CallbackTextWatcher({ _: Editable ->
            binding.explanation.explanation.visibility = View.GONE
        })

        phoneTextWatcher = ViewErrorClearingWatcher(binding.phoneLayout)

        binding.phone.addTextChangedListener(phoneChangeTextWatcher)
        binding.phone.addTextChangedListener(phoneTextWatcher)

        // Set input phone if exists in args
        intent.extras?.getString("phone")?.let {
            // Runs after the phone watchers are attached, so a prefilled number is formatted and
            // passes through the same watchers as typed input.
            binding.phone.setText(it)
        }

        // SMS code watcher
        smsCodeTextWatcher = ViewErrorClearingWatcher(binding.smsCodeLayout)

        binding.smsCode.addTextChangedListener(smsCodeTextWatcher)
        // Assigning the array replaces every filter the view already had with the emoji filter
        // alone.
        binding.smsCode.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        binding.smsCode.addTextChangedListener(CallbackTextWatcher({ _: Editable ->
            binding.explanation.explanation.visibility = View.GONE
        }))

        // Hidden at start; the collectors show it again on Empty or Loading results.
        showProgress(false)
    }

    override fun onDestroy() {
        // Stops the countdown so it does not keep ticking against this destroyed activity.
        resendTimer?.cancel()
        binding.smsCode.removeTextChangedListener(smsCodeTextWatcher)
        binding.phone.removeTextChangedListener(phoneTextFormatter)
        binding.phone.removeTextChangedListener(phoneTextWatcher)
        binding.phone.removeTextChangedListener(phoneChangeTextWatcher)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button is shown with a close icon and simply finishes the screen; the item is
        // still passed to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    internal fun requestSmsCode() {
        viewModel.getSmsCode(binding.phone.getTextString())
    }

    internal fun verifySmsCode() {
        // An empty code sets an error on the layout without calling the view model;
        // smsCodeTextWatcher clears that error on the next edit.
        if (binding.smsCode.isTextEmpty()) {
            binding.smsCodeLayout.error = getString(R.string.empty_sms_code)
        } else {
            viewModel.verifySmsCode(binding.smsCode.getTextString())
        }
    }

    /**
     * Fades the toolbar progress bar in or out; called by both collectors and by handleError.
     */
    fun showProgress(show: Boolean) {
        if (show) flatToolbarProgress.fadeIn() else flatToolbarProgress.fadeOutAndHide()
    }

    /**
     * Shows the explanation view with clickable links that open in a custom tab. The
     * LinkMovementMethod is needed for taps on links in the TextView to reach their handlers.
     */
    internal fun showExplanation(@StringRes textRes: Int) {
        binding.explanation.explanation.show()
        binding.explanation.explanation.setLinkClickHandler(getString(textRes), true) {
            CustomTabsLauncher.openUrlInCustomTab(this, it)
        }
        binding.explanation.explanation.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Text "42" gives the get_code label followed by " (42)". Null gives the bare label, which is
     * what the collector restores when it cancels a timer.
     */
    fun updateGetCodeButton(text: String?) {
        binding.getCode.text = buildString {
            append(getString(R.string.get_code))
            text?.let { append(" ($it)") }
        }
    }

    /**
     * Logs the error and hides progress, then maps the exception type to a message or action.
     * isSmsValidation only selects which action is retried when an account has to be added.
     */
    private fun handleError(result: NetworkResult.Error<*>, isSmsValidation: Boolean) {
        Timber.e(result.error)
        showProgress(false)
        val error = result.error

        when (error) {
            is CodeExpiredException -> showExplanation(R.string.sms_code_expired)
            is UserBannedException -> {
                val errorMessage = error.messageError

                // A banned user sees the backend's own message when present, else the generic
                // unknown-error text.
                if (!errorMessage.isNullOrEmpty()) {
                    showErrorMessage(errorMessage)
                } else {
                    showErrorRes(R.string.unknown_error)
                }
            }
            is SmsMaxTryException -> {
                // Same outcome as a successful response with no attempts left: no more code
                // requests, and support is enabled.
                viewModel.enableGetCode(false)
                viewModel.setSupportEnabled(true)
            }
            is UserUnauthorizedException -> showErrorRes(R.string.unknown_error)
            is NoAccountAvailableException -> {
                // Retries the interrupted action once an account has been added
                when (isSmsValidation) {
                    true -> {
                        // The callback holds only a weak reference, so a pending account flow does
                        // not keep this activity alive. If the activity is gone, the retry is
                        // skipped.
                        val activityRef = WeakReference(this)
                        authService.addAccount(this, SuccessCallback { activityRef.get()?.verifySmsCode() }, null)
                    }
                    else -> {
                        val activityRef = WeakReference(this)
                        authService.addAccount(this, SuccessCallback { activityRef.get()?.requestSmsCode() }, null)
                    }
                }
            }
            is BackendException -> {
                // A backend error shows its own message and falls back to the unknown-error text
                // when the message is null.
                val message = error.message
                if (message != null) showErrorMessage(message) else showErrorRes(R.string.unknown_error)
            }
            is InternetException -> {
                showErrorRes(R.string.message_error_no_internet_available)
            }
            else -> {
                // Any other exception type gets the general error message.
                showErrorRes(R.string.message_error_general)
            }
        }
    }

    companion object
}
