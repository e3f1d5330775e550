package by.dorrinix.catalog.screen.checkout.delivery.base

import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryRetryClick
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType
import by.dorrinix.catalog.screen.order_checkout.address.EditUserAddressEvent
import by.dorrinix.catalog.screen.order_checkout.address.NewUserAddressEvent
import io.reactivex.functions.Consumer

/**
 * The courier steps' events from the event bus: an edited address reloads the list with no new
 * selection, a created one reloads it selecting that address (scrolling to it only when it came
 * from the create-address screen), and the step's retry loads the addresses again.
 */
class AddressEventConsumer(private val presenter: BaseCourierDeliveryPresenter<*>) : Consumer<Any> {

    override fun accept(value: Any) {
        when (value) {
            is EditUserAddressEvent -> presenter.updateAddresses(null, false)
            is NewUserAddressEvent -> presenter.updateAddresses(
                value.userAddress, value.createAddressType == AddressScreenType.CREATE_ADDRESS)
            is DeliveryRetryClick -> presenter.loadAddresses(false)
        }
    }
}
