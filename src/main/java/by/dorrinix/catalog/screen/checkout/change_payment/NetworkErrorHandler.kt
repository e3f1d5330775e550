/*
 * Shows a failed key fetch as an InternetException when it is an UnknownHostException, or is
 * caused by an UnknownHostException or a ConnectException; otherwise it shows a null error, and it
 * hides the progress either way.
 */
package by.dorrinix.catalog.screen.checkout.change_payment

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.UnknownHostException
import kotlin.Function1

class NetworkErrorHandler(
    private val presenter: ChangePaymentPresenter
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        when {
            (throwable is UnknownHostException
                || throwable?.cause is UnknownHostException
                || throwable?.cause is ConnectException) -> {
                presenter.viewState.showError(InternetException())
            }
            else -> presenter.viewState.showError(null)
        }

        presenter.viewState.setProgressVisible(false)
    }
}
