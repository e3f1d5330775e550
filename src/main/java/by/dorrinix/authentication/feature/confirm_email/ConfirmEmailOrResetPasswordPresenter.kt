/*
 * Presenter that checks reset-password or email-confirmation links by reading the id and hash
 * query parameters from a URI, sending them to Backend, and passing the outcome to the attached
 * view. Both requests share one error handler that hides progress and picks a message by exception
 * type.
 */
package by.dorrinix.authentication.feature.confirm_email

import android.net.Uri
import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.ConfirmEmailExpiredException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.ResetPasswordExpiredException
import by.dorrinix.authentication.core.presenter.BasePresenter
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce
import by.dorrinix.core.network.toLce
import timber.log.Timber

class ConfirmEmailOrResetPasswordPresenter(private val backend: Backend) : BasePresenter<ConfirmEmailOrResetPasswordView>() {

    /**
     * Branches are checked top-down, so both expiry exceptions reach showExpired before the
     * BackendException branch can match; anything unrecognized falls to showGeneralError.
     */
    val onError: (Lce.Error<*>) -> Unit = {
        Timber.d(it.throwable)
        view?.showProgress(false)
        when (it.throwable) {
            is ConfirmEmailExpiredException -> view?.showExpired()
            is ResetPasswordExpiredException -> view?.showExpired()
            is BackendException -> view?.showErrorMessage(it.throwable.message)
            is InternetException -> view?.showErrorResId(R.string.message_error_no_internet_available)
            else -> view?.showGeneralError()
        }
    }

    fun checkPasswordUrl(uri: Uri) {
        // getQueryParameter returns null for an absent key, and those nulls pass unchanged to the
        // backend and the view.
        val id = uri.getQueryParameter("id")
        val hash = uri.getQueryParameter("hash")
        backend.checkResetPasswordIdAndToken(id, hash)
            .toLce()
            .problems()
            .showProgress(true)
            .onError(onError)
            .onData {
                // Shows the id and hash from the URI, not from the response; for ?id=5&hash=ab the
                // view gets 5 and ab.
                view?.showCredentials(id, hash)
            }
            .load()
    }

    fun confirmEmail(uri: Uri) {
        backend.confirmEmail(uri.getQueryParameter("id"), uri.getQueryParameter("hash"))
            .toLce()
            .problems()
            .showProgress(true)
            .onError(onError)
            .onData {
                // The result is a pair whose first and second parts go to showUser as User and
                // UserCredentials.
                view?.showUser(it.first, it.second)
            }
            .load()
    }
}
