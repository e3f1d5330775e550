/*
 * Holds the guest checkout delivery selector. On first attach it builds courier and pickup point
 * entries from the checkout state and pushes them to the view. It then listens on the event bus: a
 * lock event freezes selection, and a delivery screen opened event reveals the content panel.
 * changePaymentType rewrites the selected flags and pushes the list again unless selection is
 * locked or the type is unchanged.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery

import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.screen.checkout.CheckoutLockSelectorEvent
import by.dorrinix.catalog.ui.base.presenter.BaseMvpPresenter
import checkout.CheckoutStateHolder
import eventbus.EventBus
import events.DeliveryScreenOpenedEvent
import moxy.InjectViewState
import app.payment2.DeliveryAndPaymentTypeEntity
import price.util.PriceUtils

@InjectViewState
class CheckoutGuestDeliveryPresenter(
    private val checkoutSource: CheckoutStateHolder,
) : BaseMvpPresenter<CheckoutGuestDeliveryView>() {
    /**
     * Set only by CheckoutLockSelectorEvent; while it is true, changePaymentType ignores every
     * tap.
     */
    private var selectionLocked: Boolean = false
    private val selectorTypes: MutableList<DeliveryAndPaymentTypeEntity> = ArrayList()

    /**
     * Runs once per presenter, so the list is filled only once even if the view is recreated.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // type 1 is courier delivery, type 2 is pickup point
        checkoutSource.state.apply {
            selectorTypes.add(
                DeliveryAndPaymentTypeEntity(
                    type = 1,
                    nameRes = R.string.order_delivery_type_courier_price_section,
                    isAvailable = true,
                    isSelected = deliveryType == DeliveryType.COURIER,
                    name = null
                )
            )
            // Courier is always available, but pickup point is available only when
            // deliveryTypeOptions reports it, and null options leave it unavailable.
            selectorTypes.add(
                DeliveryAndPaymentTypeEntity(
                    type = 2,
                    nameRes = R.string.order_delivery_type_pickup_point_price_section,
                    isAvailable = deliveryTypeOptions?.pickupPoint ?: false,
                    isSelected = deliveryType == DeliveryType.PICKUP_POINT,
                    name = null
                )
            )
        }
        viewState.showSelectorTypes(selectorTypes)

        val disposable = EventBus.publisher.subscribe { event ->
            if (event is CheckoutLockSelectorEvent) {
                selectionLocked = event.lock
            }
            // The courier step has drawn its form: the step shows its content (case 17 of the
            // merged ScreenEventRouter).
            if (event is DeliveryScreenOpenedEvent) {
                viewState.showContent()
            }
        }
        addDisposable(disposable, 1)
    }

    fun changePaymentType(paymentEntity: DeliveryAndPaymentTypeEntity) {
        if (selectionLocked) {
            return
        }

        // If the checkout's delivery type matched neither entry, nothing is selected and the
        // previous type reads as 0.
        val previousSelectedItem = selectorTypes.firstOrNull { it.isSelected }
        val previousSelectedType = previousSelectedItem?.type ?: 0
        val newSelectedType = paymentEntity.type

        // For example, with courier (1) selected and pickup (2) tapped, the copies mark 2 selected
        // and 1 not; tapping 1 again changes nothing.
        if (newSelectedType != previousSelectedType) {
            val newTypes: MutableList<DeliveryAndPaymentTypeEntity> = ArrayList()
            for (item in selectorTypes) {
                newTypes.add(item.copy(isSelected = newSelectedType == item.type))
            }

            PriceUtils.replaceAll(newTypes, selectorTypes)
            viewState.showSelectorTypes(selectorTypes)
        }
    }
}
