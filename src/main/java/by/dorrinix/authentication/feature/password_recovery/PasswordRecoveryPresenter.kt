/*
 * Presenter that asks Backend to send a password reminder for a login and shows the returned
 * address, after maskEmail, on the view. Failures hide progress and map to a titled dialog, a
 * server message, a no-internet string or a general error.
 */
package by.dorrinix.authentication.feature.password_recovery

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.RegistrationNotCompleteException
import by.dorrinix.authentication.core.exception.UserNotFoundException
import by.dorrinix.authentication.core.presenter.BasePresenter
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce
import by.dorrinix.core.network.toLce
import timber.log.Timber

class PasswordRecoveryPresenter(private val backend: Backend) : BasePresenter<PasswordRecoveryView>() {

    fun recoveryPassword(login: String) {
        // Built anew on each call; the registration and user-not-found cases come before
        // BackendException because `when` takes the first matching branch.
        val onError: (Lce.Error<*>) -> Unit = { error ->
            Timber.d(error.throwable)
            view?.showProgress(false)
            when (error.throwable) {
                is RegistrationNotCompleteException -> view?.showErrorDialog(
                    error.throwable.message,
                    R.string.error_registration_not_complete
                )
                is UserNotFoundException -> view?.showErrorDialog(error.throwable.message, R.string.error_user_not_found)
                is BackendException -> view?.showErrorMessage(error.throwable.message)
                is InternetException -> view?.showErrorResId(R.string.message_error_no_internet_available)
                else -> view?.showGeneralError()
            }
        }

        backend.remindPassword(login)
            .toLce()
            .problems()
            .showProgress(true)
            .onData {
                // The raw backend result is never shown; only the maskEmail output reaches the
                // view.
                view?.showRecoveryEmail(it.maskEmail())
            }
            .onError(onError)
            .load()
    }
}
