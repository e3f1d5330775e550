/*
 * Routes failures from the social authentication flow to SocialAuthenticationView through the
 * onError lambda, which logs the throwable and picks one reaction by its type. Some cases only
 * show an error text and keep the screen open. Others finish the screen or start two-factor auth
 * with fields taken from the exception. Every view call is null-safe, so nothing happens when no
 * view is attached.
 */
package by.dorrinix.authentication.feature.social

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NetworkException
import by.dorrinix.authentication.core.exception.TooManyRequestsException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.core.presenter.BasePresenter
import by.dorrinix.catalog.R

import timber.log.Timber

class SocialAuthenticationPresenter(val backend: Backend) : BasePresenter<SocialAuthenticationView>() {

    /**
     * Held as a value so it can be handed straight to a stream as its error callback. Branches are
     * tested in order, so a throwable that matches several types takes the first.
     */
    val onError: (Throwable) -> Unit? = { error ->
        Timber.d(error)
        when (error) {
            is InternetException -> {
                view?.showErrorRes(R.string.message_error_no_internet_available)
            }
            is NetworkException -> {
                view?.finishWithNetworkError()
            }
            is BackendException -> {
                // The message may be null, and finishWithMessage accepts a nullable String.
                view?.finishWithMessage(error.message)
            }
            is TwoAuthCodeException -> {
                // All two-factor fields are passed through unchanged from the exception. url and
                // method are non-null, while body and phone may be null.
                view?.startTwoFactorAuth(error.url, error.method, error.body, error.tries, error.interval, error.phone)
            }
            is TooManyRequestsException -> {
                view?.showErrorRes(R.string.error_too_many_requests)
            }
            else -> {
                // Any other throwable ends the screen with the general error.
                view?.finishWithGeneralError()
            }
        }
    }

}
