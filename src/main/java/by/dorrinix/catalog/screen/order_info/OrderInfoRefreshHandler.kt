/*
 * When a network event reports connectivity, calls the presenter's connectCentrifuge. Disconnect
 * events are ignored.
 */
package by.dorrinix.catalog.screen.order_info

import connectivity.NetworkEvent

class OrderInfoRefreshHandler(private val presenter: OrderInfoPresenter) : (NetworkEvent) -> Unit {
    override fun invoke(event: NetworkEvent) {
        if (event.isConnected) {
            presenter.connectCentrifuge()
        }
    }
}
