/*
 * Presenter that submits a password reset and then loads the resulting user profile.
 * createNewPassword sends the passwords plus the link id and hash to Backend; on success it tells
 * the view, then calls loadUser with the returned credentials. loadUser fetches the user and hands
 * both to the view, and both requests share onError.
 */
package by.dorrinix.authentication.feature.password_new

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.ResetPasswordExpiredException
import by.dorrinix.authentication.core.exception.TooManyRequestsException
import by.dorrinix.authentication.core.exception.TwoAuthCodeException
import by.dorrinix.authentication.core.presenter.BasePresenter
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce
import by.dorrinix.core.network.toLce
import timber.log.Timber

class PasswordNewPresenter(private val backend: Backend) : BasePresenter<PasswordNewView>() {

    fun createNewPassword(
        currentPassword: String,
        newPassword: String,
        repeatPassword: String,
        id: String,
        hash: String
    ) {
        backend.resetPassword(currentPassword, newPassword, repeatPassword, id, hash)
            .toLce()
            .problems()
            .showProgress(true)
            .onError(onError)
            .onData {
                view?.showSuccess()
                // Starts a second request, so progress is shown again and any failure here also
                // goes through onError.
                loadUser(it)
            }.load()
    }

    fun loadUser(userCredentials: UserCredentials) {
        backend.getUser(userCredentials)
            .toLce()
            .problems()
            .showProgress(true)
            .onError(onError)
            .onData {
                view?.showUserData(userCredentials, it)
            }.load()
    }

    /**
     * A property initializer, so it is set at construction even though it is declared below the
     * methods that use it; binding val throwable lets the TwoAuthCodeException branch smart-cast
     * and read its fields.
     */
    private val onError: (Lce.Error<*>) -> Unit = {
        Timber.d(it.throwable)
        view?.showProgress(false)
        when (val throwable = it.throwable) {
            is ResetPasswordExpiredException -> view?.showErrorResId(R.string.message_error_reset_password_expired)
            is BackendException -> view?.showErrorMessage(throwable.message)
            is InternetException -> view?.showErrorResId(R.string.message_error_no_internet_available)
            is TwoAuthCodeException -> with (throwable) {
                // Passes the exception's six fields to the view unchanged.
                view?.showTwoAuthCodeError(login, password, token, method, phone, email)
            }
            is TooManyRequestsException -> view?.showErrorResId(R.string.error_too_many_requests)
            else -> view?.showGeneralError()
        }
    }
}
