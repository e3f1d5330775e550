/*
 * Shows the new-password form, checks the two entries locally and passes them, with the path and
 * key extras of the launching intent, to the view model. It then reacts to the events the view
 * model emits: Loading shows progress, Error goes through errorHandler, and Success hands the user
 * to the auth module. A two-factor error opens TwoFactorAuthActivity, and a confirmed result
 * replays the click listener. The launcher is registered as a property so it exists before
 * onCreate, and binding and the views are assigned in onCreate before any event is collected.
 */
package by.dorrinix.authentication.feature.password_new

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BasesOnlinerAuthenticationActivity
import by.dorrinix.authentication.AuthModule
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.ResetPasswordExpiredException
import by.dorrinix.authentication.core.exception.TooManyRequestsException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.databinding.ActivityPasswordNewBinding
import by.dorrinix.core.common.textwatcher.ViewErrorClearingWatcher
import by.dorrinix.core.network.NetworkResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import animation.fadeIn
import animation.fadeOutAndHide

class PasswordNewActivity : BasesOnlinerAuthenticationActivity() {

    /**
     * Looked up in onCreate; setLoading fades this progress view in and out.
     */
    private lateinit var flatToolbarProgress: View
    private lateinit var toolbar: Toolbar
    internal lateinit var binding: ActivityPasswordNewBinding

    /**
     * Obtained through the Koin view model delegate, so it and its pending request outlive
     * configuration changes of this activity.
     */
    internal val viewModel: PasswordNewViewModel by viewModel()

    private val authManager: AuthModule by inject()

    /**
     * Logs the error, stops the loading state, then picks a message by exception type, falling
     * back to the general error when no case matches.
     */
    private val errorHandler: (NetworkResult.Error<UserEntity>) -> Unit = {
        val error = it.error
        Logger.e(error)
        setLoading(false)
        when (error) {
            is ResetPasswordExpiredException -> showErrorRes(R.string.message_error_reset_password_expired)
            is BackendException -> showErrorMessage(error.message)
            is InternetException -> showErrorRes(R.string.message_error_no_internet_available)
            is TwoAuthCodeException -> {
                // Copies the url, method, body, tries, interval and phone of the exception into
                // extras under these keys.
                val twoFactorIntent = Intent(this, TwoFactorAuthActivity::class.java)
                twoFactorIntent.putExtra("url", error.url)
                twoFactorIntent.putExtra("url_method", error.method)
                twoFactorIntent.putExtra("body", error.body)
                twoFactorIntent.putExtra("tries", error.tries)
                twoFactorIntent.putExtra("interval", error.interval)
                twoFactorIntent.putExtra("phone", error.phone)
                twoFactorAuthLauncher.launch(twoFactorIntent)
            }
            is TooManyRequestsException -> {
                showErrorRes(R.string.error_too_many_requests)
            }
            else -> showGeneralError()
        }
    }

    /**
     * Checks run in order: the first field is empty, then the second is empty, then the two
     * differ. Each failure shows an error on that field, focuses it and returns without a request.
     * For example, "abc" and "abd" clears the repeat field and shows the mismatch error there.
     */
    private val createPasswordClickListener = View.OnClickListener {
        val passwordFirst = binding.newPassword
        val firstPass = passwordFirst.editText.text.toString()
        if (firstPass.isEmpty()) {
            // The first field's error goes on the custom view itself, while the repeat field's
            // error goes on its container.
            passwordFirst.setError(getString(R.string.error_field_required))
            passwordFirst.requestFocus()
            return@OnClickListener
        }

        val passwordSecond = binding.newPasswordRepeat
        val secondPass = passwordSecond.text.toString()
        if (secondPass.isEmpty()) {
            binding.newPasswordRepeatContainer.error = getString(R.string.error_field_required)
            passwordSecond.requestFocus()
            return@OnClickListener
        }

        if (firstPass != secondPass) {
            passwordSecond.setText("")
            binding.newPasswordRepeatContainer.error = getString(R.string.error_password_is_not_matched)
            passwordSecond.requestFocus()
            return@OnClickListener
        }

        // Missing extras become empty strings, and the request is still sent with them.
        val path = intent.getStringExtra("path").orEmpty()
        val key = intent.getStringExtra("key").orEmpty()
        viewModel.createNewPassword(path, key, firstPass, secondPass)
    }

    // Repeats the request once the second factor has been confirmed
    private val twoFactorAuthLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Runs the same checks again on the current field contents before resending.
            createPasswordClickListener.onClick(binding.createNewPassword)
        }
    }

    /**
     * Called with true on a Loading event and with false on Error or Success. The button stays
     * disabled in between, so taps are ignored while a request runs.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            flatToolbarProgress.fadeIn()
        } else {
            flatToolbarProgress.fadeOutAndHide()
        }

        binding.createNewPassword.isEnabled = !isLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background is set before super.onCreate.
        window.setBackgroundDrawableResource(R.color.white_primary)
        super.onCreate(savedInstanceState)

        binding = ActivityPasswordNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        flatToolbarProgress = findViewById(R.id.flatToolbarProgress)
        toolbar = findViewById(R.id.toolbar)

        binding.createNewPassword.setOnClickListener(createPasswordClickListener)
        // Both fields are capped at 64 characters. Assigning filters on the repeat field replaces
        // any filters it already had.
        binding.newPassword.setMaxLength(64)
        binding.newPasswordRepeat.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(64))

        // Each watcher is given the view that shows the error: the custom view for the first
        // field, the container for the repeat field.
        binding.newPassword.editText.addTextChangedListener(ViewErrorClearingWatcher(binding.newPassword))
        binding.newPasswordRepeat.addTextChangedListener(ViewErrorClearingWatcher(binding.newPasswordRepeatContainer))

        toolbar.setTitle(R.string.label_new_password)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Set after up navigation is enabled, so the close icon replaces the default up arrow.
        toolbar.setNavigationIcon(R.drawable.ic_close)

        // Started last, because the event handlers touch binding, the progress view and the
        // button.
        observePasswordNewEvents()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The close button reports RESULT_CANCELED before finishing, and the item is still
            // passed to super.
            setResult(RESULT_CANCELED)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun observePasswordNewEvents() {
        lifecycleScope.launch {
            // Collection runs from CREATED, so it goes on in the background; the flow keeps no
            // replay, so events emitted while nothing collects would not be delivered.
            viewModel.events.asSharedFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    // Empty events are ignored.
                    when (it) {
                        is NetworkResult.Loading -> setLoading(true)
                        is NetworkResult.Empty -> Unit
                        is NetworkResult.Error -> errorHandler(it)
                        is NetworkResult.Success -> {
                            // logout is called with both flags false before the new user is
                            // registered.
                            authManager.logout(false, false)
                            setLoading(false)
                            val userData = it.value
                            // Passes on the AccountAuthenticatorResponse from the launching
                            // intent, which is null if the extra is absent, together with the user
                            // and credentials from the result.
                            authManager.onLoginSuccess(
                                activity = this@PasswordNewActivity,
                                response = intent.getParcelableExtra<AccountAuthenticatorResponse>(
                                    AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE
                                ),
                                user = userData.user,
                                credentials = userData.userCredentials
                            )
                        }
                    }
                }
        }
    }
}
