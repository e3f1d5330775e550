/*
 * Turns a failed social sign-in into an outcome for BaseSocialAuthenticationActivity. It logs
 * every error, then picks one reaction by the error's type. Most cases end the screen with result
 * code 42 and a text under "authentication_message". A two-factor error instead opens
 * TwoFactorAuthActivity through the activity's result launcher, and a site-rules error leaves the
 * screen open with nothing set. EventEmitter calls it for each NetworkResult.Error from the view
 * model.
 */
package by.dorrinix.authentication.feature.social

import android.content.Intent
import by.dorrinix.authentication.core.exception.AcceptSiteRulesException
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NetworkException
import by.dorrinix.authentication.core.exception.TooManyRequestsException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.catalog.R
import launcher.launchForResult
import timber.log.Timber

class AuthErrorHandler(private val activity: BaseSocialAuthenticationActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)

        // Branches are tried top to bottom, so the first type that matches decides the reaction.
        when (error) {
            is InternetException -> {
                activity.finishWithMessage(activity.getString(R.string.message_error_no_internet_available))
            }

            is NetworkException -> {
                val data = Intent().apply {
                    putExtra(
                        "authentication_message",
                        activity.getString(R.string.message_error_authentication_network),
                    )
                }
                // This uses the same code and extra key that finishWithMessage writes, but the
                // text here is always the network message, so no empty-text fallback is involved.
                activity.setResult(42, data)
                activity.finish()
            }

            is AcceptSiteRulesException -> Unit

            is BackendException -> {
                // A null or empty backend message falls back to the general error text inside
                // finishWithMessage.
                activity.finishWithMessage(error.message)
            }

            is TwoAuthCodeException -> {
                val intent = Intent(activity, TwoFactorAuthActivity::class.java).apply {
                    putExtra("url", error.url)
                    putExtra("url_method", error.method)
                    putExtra("body", error.body)
                    putExtra("tries", error.tries)
                    putExtra("interval", error.interval)
                    putExtra("phone", error.phone)
                }
                // The activity stays open, and the two-factor screen's result comes back through
                // resultLauncher.
                activity.resultLauncher.launchForResult(intent, 51)
            }

            is TooManyRequestsException -> {
                activity.finishWithMessage(activity.getString(R.string.error_too_many_requests))
            }

            else -> {
                // Same outcome as onFailure.
                val data = Intent().apply {
                    putExtra(
                        "authentication_message",
                        activity.getString(R.string.message_error_general),
                    )
                }
                activity.setResult(42, data)
                activity.finish()
            }
        }
    }
}
