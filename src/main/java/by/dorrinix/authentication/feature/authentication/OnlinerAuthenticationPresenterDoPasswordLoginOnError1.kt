/*
 * Handles a failed password login. It logs the error and hides the progress indicator, then turns
 * the exception type into one view callback. Each call goes through presenter.view with a safe
 * call, so nothing is shown when no view is attached.
 */
package by.dorrinix.authentication.feature.authentication

import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.RegistrationNotCompleteException
import by.dorrinix.authentication.core.exception.TooManyRequestsException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.core.network.Lce
import by.dorrinix.catalog.R

import timber.log.Timber

class OnlinerAuthenticationPresenterDoPasswordLoginOnError1(
    private val presenter: OnlinerAuthenticationPresenter,
) : (Lce.Error<*>) -> Unit {

    override fun invoke(value: Lce.Error<*>) {
        val error = value.data
        Timber.d(error)
        presenter.view?.showProgress(false)
        // Branches are tested in order, so an exception that matches more than one type takes the
        // first listed branch. Any type not listed gets the general error. For a two-factor error,
        // all of its request details are passed on unchanged.
        when (error) {
            is RegistrationNotCompleteException -> presenter.view?.onRegistrationNotComplete()
            is BackendException -> presenter.view?.showErrorMessage(error.message)
            is InternetException -> presenter.view?.showErrorResId(R.string.message_error_no_internet_available)
            is TooManyRequestsException -> presenter.view?.showErrorResId(R.string.error_too_many_requests)
            is TwoAuthCodeException -> presenter.view?.showTwoAuthCodeError(error.url, error.method, error.body, error.status, error.retries, error.failureCode)
            else -> presenter.view?.showGeneralError()
        }
    }
}
