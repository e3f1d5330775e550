package by.dorrinix.catalog.screen.base_support

import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.exception.backend.ValidationException
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import supportview.BaseSupportView
import wz.a_2

open class BaseSupportPresenter<T : BaseSupportView>(
    val accountModel: AccountModel
) : BaseMvpPresenter<T>() {
    /**
     * A BackendException with a non-empty message is shown verbatim. Otherwise the error falls
     * through to the internet, validation and unknown cases. Every path ends with progress hidden.
     */
    fun showError(error: Throwable) {
        a_2.a.e(error)
        if (error is BackendException) {
            val errorMessage = error.message
            if (!errorMessage.isNullOrEmpty()) {
                viewState.showErrorMessage(errorMessage)
                showProgress(false)
                return
            }
        }
        if (error is InternetException) {
            viewState.showErrorMessageRes(R.string.message_error_no_internet_available)
        } else if ((error as? ValidationException)?.errors()?.firstError()
                ?.isNotEmpty() == true
        ) {
            (error as? ValidationException)?.errors()?.firstError()
                ?.let { viewState.showErrorMessage(it) }
        } else {
            viewState.showUnknownError()
        }
        showProgress(false)
    }

    /**
     * Sending is disabled exactly while progress is visible.
     */
    fun showProgress(isInProgress: Boolean) {
        viewState.setProgressVisible(isInProgress)
        viewState.setSendEnabled(!isInProgress)
    }

    final override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The email is prefilled only for a signed-in user whose address is non-empty.
        if (accountModel.user() != null && !accountModel.user()?.email.isNullOrEmpty()) {
            viewState.setEmail(accountModel.user()?.email)
        }
    }
}
