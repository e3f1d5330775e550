/*
 * Reports a failed card request to the view, then calls setControlsState(false, true) and hides
 * progress, whatever the error was.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.UnknownHostException

class ErrorHandler(private val presenter: RaldaviaPaymentPresenter) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // An unknown host counts either directly or as the cause, while a connect failure counts
        // only as the cause.
        if ((e is UnknownHostException) || (e?.cause is UnknownHostException) || (e?.cause is ConnectException)) {
            presenter.viewState.showError(InternetException())
        } else {
            presenter.viewState.showError(null as Throwable?)
        }
        presenter.viewState.setControlsState(false, true)
        presenter.viewState.setProgressVisible(false)
    }
}
