/*
 * Handles a failed add-card attempt. It logs the error, shows an internet error for host or
 * connection failures and a null error otherwise, then re-enables the controls and hides progress.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.online

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.UnknownHostException
import timber.log.Timber

/**
 * Handle errors of the add card flow
 */
class AddCardErrorHandler(
    private val presenter: OnlinePaymentPresenter
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        Timber.e(throwable)
        // Only a top-level UnknownHostException, or a direct cause that is UnknownHostException or
        // ConnectException, counts as a network failure.
        if (throwable is UnknownHostException || throwable?.cause is UnknownHostException || throwable?.cause is ConnectException) {
            presenter.viewState.showError(InternetException())
        } else {
            presenter.viewState.showError(null as Throwable?)
        }
        presenter.viewState.setControlsState(false, true)
        presenter.viewState.setProgressVisible(false)
    }
}
