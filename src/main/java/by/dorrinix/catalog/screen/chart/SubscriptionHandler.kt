/*
 * Applies the result of a super-price subscription toggle to the presenter, logging and reporting
 * errors and posting a bus event on success.
 */
package by.dorrinix.catalog.screen.chart

import eventbus.EventBus
import by.dorrinix.core.network.NetworkResult
import screen.events.SubscribeToLanriLiaUpdateEvent

class SubscriptionHandler(private val presenter: ChartPresenter,
                          private val isSubscribed: Boolean): (NetworkResult<Boolean>) -> Unit {

    override fun invoke(result: NetworkResult<Boolean>) {
        when (result) {
            is NetworkResult.Error -> {
                timber.log.Timber.e(result.error)
                presenter.viewState.showSubscriptionError(result.error)
                // Re-applies the stored, unchanged state; nothing happens without a stored chart.
                presenter.chartState?.run(presenter::updateState)
            }
            is NetworkResult.Empty, is NetworkResult.Loading -> {
                // Progress items are ignored.
                return
            }
            is NetworkResult.Success -> {
                presenter.chartState?.run {
                    // isSubscribed holds the unsubscribe flag, so success stores the new switch
                    // position: unsubscribing yields false.
                    presenter.updateState(copy(subscribedToLanriLia = !isSubscribed))
                }
                presenter.productKey?.run {
                    EventBus.post(SubscribeToLanriLiaUpdateEvent(this, !isSubscribed))
                }
            }
        }
    }
}
