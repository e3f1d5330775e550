package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.catalog.screen.order_checkout.address.NewDeliveryTownEvent
import io.reactivex.functions.Consumer

/**
 * The courier step's bus case: a town picked in the town search redraws the delivery form.
 * Other events are ignored.
 */
class DeliveryTownEventConsumer(private val presenter: GuestCourierDeliveryPresenter) : Consumer<Any> {

    override fun accept(value: Any) {
        if (value is NewDeliveryTownEvent) {
            presenter.showDeliveryForm()
        }
    }
}
