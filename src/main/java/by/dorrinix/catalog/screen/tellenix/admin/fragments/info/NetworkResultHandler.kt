/*
 * Turns each NetworkResult state into presenter and view actions. A loading result shows the
 * loading state. A success records the card id for analytics and then starts the balance load. An
 * error is logged and turned into a message. As a plain function object it can be passed wherever
 * a (NetworkResult<*>) -> Unit callback is expected, and it uses the presenter's viewState,
 * analytics and loadBalance directly.
 */
package by.dorrinix.catalog.screen.tellenix.admin.fragments.info

import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNix
import by.dorrinix.core.network.NetworkResult
import logging.Logger

class NetworkResultHandler(
    private val presenter: AdminTallaZaPresenter
) : Function1<NetworkResult<*>, Unit> {

    override fun invoke(result: NetworkResult<*>) {
        when (result) {
            is NetworkResult.Loading -> presenter.viewState.showLoading()

            is NetworkResult.Success<*> -> {
                // The cast assumes every success carries a TelleNix; any other payload throws
                // ClassCastException.
                val telleNix = result.value as TelleNix
                val id = telleNix.card?.id
                if (id == null) {
                    presenter.viewState.showErrorMessage()
                } else {
                    presenter.analytics.cardId = id
                }
                // loadBalance is called in both branches, so a missing id shows an error and still
                // starts loading.
                presenter.loadBalance()
            }

            is NetworkResult.Error -> {
                Logger.tree.e(result.error)
                // Backend errors show the server's own message text, missing internet shows a
                // fixed string resource, and anything else gets the generic error.
                when (val throwable = result.error) {
                    is BackendException -> {
                        presenter.viewState.showErrorMessage(message = throwable.message)
                    }
                    is InternetException -> {
                        presenter.viewState.showErrorMessage(R.string.message_error_no_internet_available)
                    }
                    else -> {
                        presenter.viewState.showErrorMessage()
                    }
                }
            }
        }
    }
}
