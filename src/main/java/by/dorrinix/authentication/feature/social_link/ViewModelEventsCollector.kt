/*
 * Turns each NetworkResult from the link request into UI on the link screen. Waiting states show
 * progress. Success returns the user and credentials to the caller and closes the screen. Errors
 * are logged, progress is hidden, and the error is shown according to its type. A two-factor
 * exception instead opens the two-factor screen with the request details it carries, through the
 * same result launcher the click handler uses.
 */
package by.dorrinix.authentication.feature.social_link

import android.app.Activity
import android.content.Intent
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.catalog.R
import by.dorrinix.core.network.NetworkResult
import app.authentication.entity.UserEntity
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import results.setActivityResult

class ViewModelEventsCollector constructor(private val context: SocialLinkActivity) : FlowCollector<NetworkResult<UserEntity>> {

    override suspend fun emit(value: NetworkResult<UserEntity>) {
        when (value) {
            is NetworkResult.Empty, is NetworkResult.Loading -> {
                context.showProgress(true)
            }
            is NetworkResult.Success -> {
                val intent = Intent().apply {
                    putExtra("authentication_social_user", value.value.user)
                    putExtra("authentication_social_user_credentials", value.value.userCredentials)
                }
                // The result is set before finish so that the caller receives it.
                setActivityResult(Activity.RESULT_OK, context, intent)
                context.finish()
            }
            is NetworkResult.Error -> {
                val exception = value.error
                Logger.errorLogger.e(exception)
                context.showProgress(false)
                // Exception types are tested in order, and the first match wins; anything else
                // gets the general error.
                if (exception is BackendException) {
                    context.showErrorMessage(exception.message)
                } else if (exception is InternetException) {
                    context.showErrorRes(R.string.message_error_no_internet_available)
                } else if (exception is TwoAuthCodeException) {
                    val intent = Intent(context, TwoFactorAuthActivity::class.java).apply {
                        putExtra("url", exception.url)
                        putExtra("url_method", exception.method)
                        putExtra("body", exception.body)
                        putExtra("tries", exception.tries)
                        putExtra("interval", exception.interval)
                        putExtra("phone", exception.phone)
                    }
                    context.resultLauncher.launch(intent)
                } else {
                    context.showGeneralError()
                }
            }
        }
    }
}
