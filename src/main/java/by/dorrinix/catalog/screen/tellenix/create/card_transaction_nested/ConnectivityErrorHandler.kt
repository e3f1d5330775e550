/*
 * Routes a failure to the presenter, turning unknown-host or refused-connection failures into an
 * InternetException.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import by.dorrinix.authentication.core.exception.InternetException
import java.net.ConnectException
import java.net.UnknownHostException

internal class ConnectivityErrorHandler(private val presenter: TellenixCardTransationPresenter) : Function1<Throwable?, Unit> {
    /**
     * ConnectException is matched only as the cause, and null input reaches handleError(null).
     */
    override fun invoke(it: Throwable?) = if (it !is UnknownHostException && it?.cause !is UnknownHostException
            && it?.cause !is ConnectException
    ) {
        presenter.handleError(it)
    } else presenter.handleError(InternetException())
}
