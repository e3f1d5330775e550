/*
 * Base presenter for screens bound to a ReviewView. It maps a failure to one message on the view
 * and toggles progress against the send control. On first attach it prefills the review text with
 * the account's email.
 */
package by.dorrinix.catalog.screen.base_support

import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import app.mvp.email.ReviewView
import timber.log.Timber

open class BaseSupportPresenter<T : ReviewView>(
    val accountModel: AccountModel
) : BaseMvpPresenter<T>() {
    /**
     * Checks run in order: a BackendException with a non-empty message, then an InternetException,
     * then a ValidationException whose first error is non-empty, and otherwise a general error.
     * Every path ends with progress hidden.
     */
    fun showError(error: Throwable) {
        Timber.Forest.e(error)
        if (error is BackendException) {
            val errorMessage = error.message
            if (!errorMessage.isNullOrEmpty()) {
                viewState.showError(errorMessage)
                showProgress(false)
                return
            }
        }
        if (error is InternetException) {
            viewState.showErrorResource(R.string.message_error_no_internet_available)
        } else if ((error as? ValidationException)?.httpErrorsMessages?.firstError()
                ?.isNotEmpty() == true
        ) {
            (error as? ValidationException)?.httpErrorsMessages?.firstError()
                ?.let { viewState.showError(it) }
        } else {
            viewState.showGeneralError()
        }
        showProgress(false)
    }

    /**
     * Progress and sending are opposites: while progress is shown, send is disabled.
     */
    fun showProgress(isInProgress: Boolean) {
        viewState.setProgressVisible(isInProgress)
        viewState.setSendEnabled(!isInProgress)
    }

    final override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (accountModel.user() != null && !accountModel.user()?.email.isNullOrEmpty()) {
            viewState.setReviewText(accountModel.user()?.email)
        }
    }
}
