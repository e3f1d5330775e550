/*
 * Turns the view model's login results into UI updates. The view model's events are collected as a
 * shared flow, gated by flowWhenStarted on the activity lifecycle, and each NetworkResult goes to
 * a collector. The collector sets the loading state, stores the user on success and shows an error
 * or opens two-factor auth on failure. On success with a smart-lock helper present, it either
 * reports the save as failed or asks the Google Identity credential saving client to store the
 * typed login and password. observeViewModelEvents suspends for as long as the collection runs, so
 * it must be called from a coroutine.
 */
package by.dorrinix.authentication.feature.social

import android.content.Intent
import app.authentication.entity.UserEntity
import by.dorrinix.authentication.core.exception.AcceptSiteRulesException
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.RegistrationNotCompleteException
import by.dorrinix.authentication.core.exception.TooManyRequestsException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.core.smartlock.SaveResolutionHandler
import by.dorrinix.authentication.core.smartlock.SmartLockResultCallback
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInPassword
import flows.flowWhenStarted
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import ui.util.getTextString
import ui.util.show

class ObserveViewModelEventsCoroutine(
    private val activity: AbstractSocialLoginActivity
) {

    suspend fun observeViewModelEvents() = activity.viewModel.events
        .asSharedFlow()
        .flowWhenStarted(activity.lifecycle)
        .collect(ViewModelEventCollector(activity))

    class ViewModelEventCollector(
        private val activity: AbstractSocialLoginActivity
    ) : FlowCollector<NetworkResult<UserEntity>> {

        override suspend fun emit(value: NetworkResult<UserEntity>) {
            // Loading and Empty both turn loading on; only Success and Error turn it off.
            when (value) {
                is NetworkResult.Loading, is NetworkResult.Empty -> activity.setLoading(true)
                is NetworkResult.Success -> {
                    // The user and credentials are stored before any smart-lock work, so they are
                    // set even when saving the password fails.
                    activity.user = value.value.user
                    activity.userCredentials = value.value.userCredentials

                    activity.smartLockHelper?.let {
                        val login = activity.loginField.getTextString()
                        val password = activity.passwordField.getTextString()
                        val sameLogin = login == it.credentialId
                        val listener = it.saveListener

                        // Example: a login equal to the helper's credentialId, or an empty one,
                        // sets state 1 and reports a failed save; any other login sets state 3 and
                        // requests a save.
                        when {
                            sameLogin -> {
                                it.state = 1
                                listener.onSaveFailed()
                            }
                            // An empty login is checked after the credentialId match, so an empty
                            // login that equals credentialId takes the first branch, with the same
                            // result.
                            login.isNullOrEmpty() -> {
                                it.state = 1
                                listener.onSaveFailed()
                            }
                            else -> {
                                it.state = 3
                                val options = SavePasswordRequest.builder()
                                    .setSignInPassword(SignInPassword(login, password))
                                    .build()
                                val client = Identity.getCredentialSavingClient(it.activity)
                                val request = client.savePassword(options)

                                // The save result arrives through the task's listeners: success
                                // goes to SaveResolutionHandler, and failure to
                                // SmartLockResultCallback with code 4; both get the helper.
                                val saveResolutionHandler = SaveResolutionHandler(it)
                                request.addOnSuccessListener { saveResolutionHandler(it) }

                                val callback = SmartLockResultCallback(it, 4)
                                request.addOnFailureListener(callback)
                            }
                        }
                    }
                    // Loading is turned off once the save request has been started, before its
                    // task listeners have run.
                    activity.setLoading(false)
                }
                is NetworkResult.Error -> {
                    // Loading is turned off before the exception is examined, so every error
                    // branch, including the AcceptSiteRulesException one that does nothing else,
                    // leaves the loading state off.
                    activity.setLoading(false)

                    val exception = value.error
                    when (exception) {
                        is AcceptSiteRulesException -> {
                            // Do nothing
                        }
                        is RegistrationNotCompleteException -> {
                            // The explanation view is made visible before its text is set to the
                            // registration message.
                            show(activity.explanationView)
                            activity.explanationView.setText(R.string.error_registration_not_complete)
                        }
                        is BackendException -> activity.showErrorMessage(exception.message)
                        is InternetException -> activity.showErrorRes(R.string.message_error_no_internet_available)
                        is TooManyRequestsException -> activity.showErrorRes(R.string.error_too_many_requests)
                        is TwoAuthCodeException -> {
                            // The exception's request data goes to TwoFactorAuthActivity as extras
                            // under fixed keys. The activity is started through
                            // loginResultLauncher, so its result comes back to this activity.
                            val intent = Intent(activity, TwoFactorAuthActivity::class.java).apply {
                                putExtra("url", exception.url)
                                putExtra("url_method", exception.method)
                                putExtra("body", exception.body)
                                putExtra("tries", exception.tries)
                                putExtra("interval", exception.interval)
                                putExtra("phone", exception.phone)
                            }
                            activity.loginResultLauncher.launch(intent)
                        }
                        else -> activity.showGeneralError()
                    }
                }
            }
        }
    }
}
