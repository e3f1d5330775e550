/*
 * Runs a password recovery screen: the next button sends the trimmed email to the view model, and
 * the view model's state flow reports back while the activity is started. Loading shows the
 * toolbar progress view and disables the button. Each error is handled by its exception type, as a
 * field error with a registration link, a message or a general error. Success opens the confirm
 * activity with a formatted header. Both binding and flatToolbarProgress are set in onCreate, and
 * every callback here relies on them.
 */
package by.dorrinix.authentication.feature.password_recovery

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import animation.fadeIn
import animation.fadeOutAndHide
import base.BaseAuthActivity
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.RegistrationNotCompleteException
import by.dorrinix.authentication.core.exception.UserNotFoundException
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.authentication.feature.registration.OnlinerRegistrationActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.common.textwatcher.CallbackTextWatcher
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.catalog.databinding.ActivityPasswordRecoveryBinding
import flows.flowWhenStarted
import kotlinx.coroutines.launch
import renvitix.setLinkClickHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import ui.util.gone
import ui.util.show

class PasswordRecoveryActivity : BaseAuthActivity() {

    internal val viewModel: PasswordRecoveryViewModel by viewModel()

    /**
     * The order of the branches matters, because the first match wins. Any type not listed falls
     * back to showGeneralError. Both account-state errors go to showEmailError, which also offers
     * a registration link.
     */
    private val errorHandler: (NetworkResult.Error<*>) -> Unit = { result ->
        Timber.e(result.error)

        showLoading(false)

        when (val error = result.error) {
            is RegistrationNotCompleteException -> showEmailError(error.message, R.string.error_registration_not_complete)
            is UserNotFoundException -> showEmailError(error.message, R.string.error_user_not_found)
            is BackendException -> showErrorMessage(error.message)
            is InternetException -> showErrorRes(R.string.message_error_no_internet_available)
            else -> showGeneralError()
        }
    }

    private val nextButtonListener = View.OnClickListener {
        val email = binding.email.text.toString().trim()
        // The button is disabled at once, so a second tap cannot start another request before the
        // Loading state arrives. showLoading enables it again when loading ends.
        binding.next.isEnabled = false
        showLoading(true)
        viewModel.recoveryPassword(email)
    }

    internal lateinit var binding: ActivityPasswordRecoveryBinding
    private lateinit var flatToolbarProgress: View

    /**
     * The click listener, the state collector and the error handler all call this. The next button
     * is enabled exactly when loading is false.
     */
    fun showLoading(loading: Boolean) {
        if (loading) {
            flatToolbarProgress.fadeIn()
        } else {
            flatToolbarProgress.fadeOutAndHide()
        }
        binding.next.isEnabled = !loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordRecoveryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        lifecycleScope.launch {
            // The state is a shared flow with no replay, so a result emitted while nothing
            // collects is not delivered later.
            viewModel.state().flowWhenStarted(lifecycle).collect { result ->
                if (result is NetworkResult.Loading) {
                    showLoading(true)
                } else if (result is NetworkResult.Error) {
                    errorHandler(result)
                } else if (result is NetworkResult.Success) {
                    showLoading(false)
                    // The success value is put into the recovery_password_header text, which goes
                    // to the next screen under the EXPLAIN extra.
                    val explain = getString(R.string.recovery_password_header, result.value as String)
                    startActivity(
                        Intent(this@PasswordRecoveryActivity, ConfirmEmailOrResetPasswordActivity::class.java)
                            .putExtra("EXPLAIN", explain)
                    )
                }
            }
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.label_password_recovery)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)

        // The first watcher clears the field error when the user types. The second hides the
        // explanation that showEmailError made visible.
        binding.email.addTextChangedListener(ViewErrorClearingWatcher(binding.emailContainer))
        binding.email.addTextChangedListener(CallbackTextWatcher({
            binding.explanation.explanation.gone()
        }))

        binding.next.setOnClickListener(nextButtonListener)
    }

    /**
     * The first argument is the exception message, shown on the email field. The second is a
     * string resource, used as the link text whose click opens the registration activity.
     */
    private fun showEmailError(error: String?, errorMessage: Int) {
        binding.emailContainer.error = error

        binding.explanation.explanation.show()
        binding.explanation.explanation.setLinkClickHandler(
            getString(errorMessage),
            true
        ) {
            startActivity(
                Intent(
                    this@PasswordRecoveryActivity,
                    OnlinerRegistrationActivity::class.java
                )
            )
        }
        // Without LinkMovementMethod, the link span in the explanation would not respond to taps.
        binding.explanation.explanation.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and the event is still passed to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

}
