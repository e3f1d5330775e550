/*
 * Builds the two delivery options from the checkout flow state on the first view attach and sends
 * them to the view together with the prime flag. The item list and selectionLocked are public so
 * the fragment can read them and rebuild the list when the user changes the option. An event bus
 * subscription starts at that point, and the saved address storage is cleared when the presenter
 * is destroyed.
 */
package by.dorrinix.catalog.screen.checkout.delivery

import checkout.state.CheckoutFlowStateHolder
import app.delivery.SavedAddresses
import app.payment2.DeliveryAndPaymentTypeEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import eventbus.EventBus
import moxy.InjectViewState

@InjectViewState
class CheckoutDeliveryPresenter(
     val settings: CheckoutFlowStateHolder,
     val busHolder: SavedAddresses
) : BaseMvpPresenter<CheckoutDeliveryView>() {

    val selectorItems = ArrayList<DeliveryAndPaymentTypeEntity>()
    var selectionLocked = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val deliverySettings = settings.state
        val isPrime = deliverySettings.isPrime
        val deliveryType = deliverySettings.deliveryType

        // Courier, type 1, is always available and is selected for both the plain and prime
        // courier types. A delivery type other than these and PICKUP_POINT leaves both items
        // unselected.
        val courierSelected = deliveryType == DeliveryType.COURIER || deliveryType == DeliveryType.COURIER_PRIME
        selectorItems.add(
            DeliveryAndPaymentTypeEntity(
                type = 1,
                nameRes = R.string.order_delivery_type_courier_price_section,
                isAvailable = true,
                isSelected = courierSelected,
                name = null
            )
        )

        val pickupPointSelected = deliveryType == DeliveryType.PICKUP_POINT

        val options = deliverySettings.deliveryTypeOptions
        val pickupPointAvailable = (options != null && options.pickupPoint == true) || (options != null && options.pickupPointPrime == true)
        selectorItems.add(
            DeliveryAndPaymentTypeEntity(
                type = 2,
                nameRes = R.string.order_delivery_type_pickup_point_price_section,
                isAvailable = pickupPointAvailable,
                isSelected = pickupPointSelected,
                name = null
            )
        )

        viewState.showSelectorTypes(selectorItems, isPrime)

        addDisposableForEvent(EventBus.publisher.subscribe(DeliveryEventConsumer(this)), 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        busHolder.storage = null
    }

}
