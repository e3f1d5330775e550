/*
 * Handles a failed registration result. It logs the throwable, hides progress, then chooses a
 * message by exception type: the backend's own message, a no-internet string, or a general error.
 * When the presenter has no view attached, every view call is skipped by the safe calls.
 */
package by.dorrinix.authentication.feature.registration

import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce

import timber.log.Timber

public class RegisterUserOnError(private val presenter: OnlinerRegistrationPresenter) : (Lce.Error) -> Unit {

    override fun invoke(error: Lce.Error) {
        Timber.d(error.throwable)
        val view = presenter.view
        view?.showProgress(false)
        when (error.throwable) {
            is BackendException -> {
                view?.showErrorMessage((error.throwable as BackendException).message)
            }
            is InternetException -> {
                view?.showErrorResId(R.string.message_error_no_internet_available)
            }
            else -> {
                view?.showGeneralError()
            }
        }
    }
}
