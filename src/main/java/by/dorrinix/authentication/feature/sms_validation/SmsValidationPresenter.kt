/*
 * Maps a failed Lce result from SMS code validation onto SmsValidationView. handleError logs the
 * throwable, hides progress, then picks exactly one view reaction from the exception type. The
 * view comes from BasePresenter and every call on it is null-safe, so nothing is shown when no
 * view is attached. The caller supplies canRegister, which only changes the no-account case.
 */
package by.dorrinix.authentication.feature.sms_validation

import by.dorrinix.authentication.core.backend.Backend
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.CodeExpiredException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import by.dorrinix.authentication.core.exception.SmsMaxTryException
import by.dorrinix.authentication.core.exception.UserBannedException
import by.dorrinix.authentication.core.exception.UserUnauthorizedException
import by.dorrinix.authentication.core.presenter.BasePresenter
import by.dorrinix.catalog.R
import by.dorrinix.core.network.Lce

import timber.log.Timber

class SmsValidationPresenter(val backend: Backend) : BasePresenter<SmsValidationView>() {

    var tryCount: Int = 0

    var smsCode = ""

    fun handleError(errorLce: Lce.Error<*>, canRegister: Boolean) {
        Timber.d(errorLce.throwable)
        // Progress is hidden before any message, whatever the error type, so the spinner never
        // stays up after a failure.
        view?.showProgress(false)
        // Branches are tested top to bottom, so a throwable that matches several listed types gets
        // the first matching branch.
        when (errorLce.throwable) {
            is CodeExpiredException -> {
                view?.showCodeExpiredMessage(R.string.sms_code_expired)
            }
            is UserBannedException -> {
                val banReason = errorLce.throwable.banMessage
                // Both a null and an empty ban message fall back to the generic unknown-error text
                // instead of showing a blank message.
                if (!banReason.isNullOrEmpty()) {
                    view?.showErrorMessage(errorLce.throwable.banMessage!!)
                } else {
                    view?.showErrorResId(R.string.unknown_error)
                }
            }
            is SmsMaxTryException -> {
                // Reaching the try limit shows no message: it locks code entry and reveals the
                // max-tries indicator instead.
                view?.setInputEnabled(false)
                view?.setMaxTriesVisible(true)
            }
            is UserUnauthorizedException -> {
                view?.showErrorResId(R.string.unknown_error)
            }
            is NoAccountAvailableException -> {
                // For example, canRegister true offers registration, while false only offers a
                // retry.
                if (canRegister) {
                    view?.showNoAccountAvailable()
                } else {
                    view?.showNoAccountRetry()
                }
            }
            is BackendException -> {
                // A backend message is shown verbatim when present, and a null message falls back
                // to the unknown-error text.
                val message = errorLce.throwable.message
                if (message != null) {
                    view?.showErrorMessage(message)
                } else {
                    view?.showErrorResId(R.string.unknown_error)
                }
            }
            is InternetException -> {
                view?.showErrorResId(R.string.message_error_no_internet_available)
            }
            else -> {
                // Any throwable not listed above, including unexpected runtime errors, gets the
                // general error text.
                view?.showErrorResId(R.string.message_error_general)
            }
        }
    }

}
