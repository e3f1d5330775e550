package by.dorrinix.catalog.screen.checkout.delivery.pickup_point

import by.dorrinix.core.network.Lce
import app.checkout.state.CheckoutFlowStateModelEntity

/**
 * Applies a loaded checkout state. model holds the current local state, whose listed fields
 * override the loaded ones.
 */
class CheckoutStateUpdateHandler(
    private val presenter: PickupPointDeliveryPresenter,
    private val model: CheckoutFlowStateModelEntity
) : Function1<Lce<CheckoutFlowStateModelEntity>, Unit> {

    override fun invoke(p1: Lce<CheckoutFlowStateModelEntity>) {
        when (val result = p1) {
            is Lce.Error<*> -> {
                // Errors are passed to the presenter. Progress is ignored.
                presenter.showError(result.error)
            }

            is Lce.Data<*> -> {
                val data = result.value as CheckoutFlowStateModelEntity
                // Keep the values of the current state on top of the loaded one
                val newState = model.run {
                    data.copy(
                        positions = positions,
                        point = point,
                        shopEntity = shopEntity,
                        orderComment = orderComment,
                        deliveryPrice = deliveryPrice,
                        pickupPointContacts = pickupPointContacts,
                        selectedAddressId = selectedAddressId
                    )
                }

                // Both the merged state and the unmodified loaded state are passed on.
                presenter.saveOrder(
                    newState,
                    data
                )
            }

            else -> Unit
        }
    }
}
