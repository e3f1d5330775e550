/*
 * Applies the last step of a load to the screen. On success it posts the offer id on the event
 * bus, then shows the offer status and the new view state. On error it logs the error and picks a
 * message by error type. Both branches hide loading.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.R
import logging.Logger
import by.dorrinix.core.network.NetworkResult
import events2.IdFlagPair
import eventbus.EventBus

class NetworkResultHandler(private val presenter: EvlaDorPresenter) : (NetworkResult<*>) -> Unit {

    override fun invoke(result: NetworkResult<*>) {
        if (result is NetworkResult.Success<*>) {
            // -1L is used when no offer is loaded, and with a false flag OfferStatusHandler does
            // not clear the current offer.
            EventBus.post(IdFlagPair(presenter.currentOffer?.id
                    ?: -1L, false))
            presenter.showStatus(presenter.currentOffer)
            // The cast is unchecked, so a value that is not a EvlaDorViewState throws here.
            presenter.viewState.showViewState(result.value as EvlaDorViewState)
            presenter.viewState.hideLoading()
        } else if (result is NetworkResult.Error<*>) {
            Logger.tree.e(result.error)
            if (result.error is InternetException) {
                presenter.viewState.showMessageRes(R.string.message_error_no_internet_available)
            } else {
                presenter.viewState.showGenericError()
            }
            presenter.viewState.hideLoading()
        }
    }
}
