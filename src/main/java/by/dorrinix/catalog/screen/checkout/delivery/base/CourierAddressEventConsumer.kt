package by.dorrinix.catalog.screen.checkout.delivery.base

import by.dorrinix.catalog.screen.checkout.delivery.events.DeliveryRetryClick
import by.dorrinix.catalog.screen.order_checkout.address.AddressScreenType
import by.dorrinix.catalog.screen.order_checkout.address.EditUserAddressEvent
import by.dorrinix.catalog.screen.order_checkout.address.NewUserAddressEvent
import io.reactivex.functions.Consumer

/**
 * The courier step's bus case (case 16 of the merged ScreenEventRouter): a saved address reloads
 * the addresses, a retry click loads them again. Other events are ignored.
 */
class CourierAddressEventConsumer(private val presenter: BaseCourierDeliveryPresenter<*>) : Consumer<Any> {

    override fun accept(value: Any) {
        when (value) {
            // Scrolls to the new address only when it came from the create-address screen.
            is NewUserAddressEvent ->
                presenter.updateAddresses(value.userAddress, value.createAddressType == AddressScreenType.CREATE_ADDRESS)
            is EditUserAddressEvent -> presenter.updateAddresses(null, false)
            is DeliveryRetryClick -> presenter.loadAddresses(false)
        }
    }
}
