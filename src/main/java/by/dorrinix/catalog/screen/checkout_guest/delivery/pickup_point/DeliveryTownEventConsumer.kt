package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import io.reactivex.functions.Consumer

/**
 * The pickup-point step's bus case: a town picked in the town search is shown on the view.
 * Other events are ignored.
 */
class DeliveryTownEventConsumer(private val presenter: GuestPickupPointDeliveryPresenter) : Consumer<Any> {

    override fun accept(value: Any) {
        if (value is NewDeliveryTownEvent) {
            presenter.viewState.showOrderDetails(value.town)
        }
    }
}
