/*
 * Turns each registration result into UI on SocialRegisterActivity: loading while pending,
 * per-exception messages or a two-factor screen on failure, and on success either a confirmation
 * screen that leaves this one open, or a returned result that ends the activity.
 */
package by.dorrinix.authentication.feature.social_register

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod

import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.ProfileExistException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailOrResetPasswordActivity
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.EmptyUserEntity
import app.authentication.entity.RegisterSocialOutcome
import app.authentication.entity.UserEntity
import results.setActivityResult
import kotlinx.coroutines.flow.FlowCollector
import renvitix.setLinkClickHandler
import ui.util.show
import logging.Logger

class ViewModelEventCollector(
    private val activity: SocialRegisterActivity
) : FlowCollector<NetworkResult<RegisterSocialOutcome>> {

    override suspend fun emit(value: NetworkResult<RegisterSocialOutcome>) {
        // registerProfile emits Empty before the request, so Empty shows loading just as Loading
        // does.
        when (value) {
            is NetworkResult.Empty, is NetworkResult.Loading -> activity.setLoadingState(true)
            is NetworkResult.Error -> with(value.error) {
                activity.setLoadingState(false)
                // Every error is logged before the type-specific handling below.
                Logger.e(this)
                when (this) {
                    is ProfileExistException -> {
                        // The exception's message appears on the e-mail field, and the hidden
                        // explanation text is shown with a link whose tap goes to
                        // RecoveryLinkHandler.
                        activity.binding.emailContainer.setError(this.message)
                        with(activity.binding.explanation.explanation) {
                            show()
                            setLinkClickHandler(
                                activity.getString(R.string.error_profile_exist),
                                true,
                                RecoveryLinkHandler(activity)
                            )
                            // Without LinkMovementMethod the link text would show, but taps would
                            // not reach its click span.
                            movementMethod = LinkMovementMethod()
                        }
                    }

                    is BackendException -> activity.showErrorMessage(this.message)
                    is InternetException -> activity.showErrorRes(R.string.message_error_no_internet_available)
                    is TwoAuthCodeException -> {
                        // Copies the request details from the exception to the two-factor screen
                        // under these extra keys, so any change to a key must match what that
                        // screen reads.
                        val intent = Intent(activity, TwoFactorAuthActivity::class.java).apply {
                            putExtra("url", url)
                            putExtra("url_method", method)
                            putExtra("body", body)
                            putExtra("tries", tries)
                            putExtra("interval", interval)
                            putExtra("phone", phone)
                        }
                        // Launched through linkEmailLauncher rather than startActivity, so the
                        // screen's result goes back to that launcher.
                        activity.linkEmailLauncher.launch(intent)
                    }
                    else -> activity.showGeneralError()
                }
            }
            is NetworkResult.Success -> {
                activity.setLoadingState(false)
                // Outcomes other than these two entity types are ignored, and loading is already
                // off.
                when (val outcome = value.value) {
                    is EmptyUserEntity -> {
                        // The confirmation header is the string resource formatted with the e-mail
                        // from the outcome.
                        val explanation = activity.getString(R.string.confirm_email_header, outcome.email)
                        val intent = Intent(activity, ConfirmEmailOrResetPasswordActivity::class.java).apply {
                            putExtra("EXPLAIN", explanation)
                        }
                        activity.startActivity(intent)
                    }
                    is UserEntity -> {
                        // Returns the user and credentials under these keys with RESULT_OK, then
                        // finish closes this screen for the caller.
                        val resultIntent = Intent()
                        resultIntent.putExtra("authentication_social_user", outcome.user)
                        resultIntent.putExtra("authentication_social_user_credentials", outcome.userCredentials)
                        setActivityResult(Activity.RESULT_OK, activity, resultIntent)
                        activity.finish()
                    }
                    else -> Unit
                }
            }
        }
    }
}
