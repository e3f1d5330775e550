package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import app.model.delivery.DeliveryInfoPriceEntity
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown
import by.dorrinix.catalog.screen.add_delivery_order.DeliveryAddress
import by.dorrinix.core.network.NetworkResult

/**
 * Shows the courier terms loaded for the town just picked on the town search screen (see
 * CourierActivityResultHandler). The guest cart is one shop's, so the terms map holds at most one
 * entry; an empty map (no courier delivery to the town) shows the form without price and term.
 */
class DeliveryInfoResultHandler(
    private val presenter: GuestCourierDeliveryPresenter,
    private val town: DeliveryTown
) : (NetworkResult<Map<*, *>>) -> Unit {

    override fun invoke(result: NetworkResult<Map<*, *>>) {
        when (result) {
            is NetworkResult.Success -> {
                presenter.viewState.setControlsState(false, true)
                val terms = result.value.values.firstOrNull() as DeliveryInfoPriceEntity?
                val state = presenter.checkoutState.state
                val address = state.address
                presenter.viewState.showDeliveryOrder(
                    price = terms?.deliveryPrice?.amount,
                    days = terms?.deliveryTimeInDays,
                    contacts = state.contacts,
                    address = DeliveryAddress(
                        street = address?.street.orEmpty(),
                        building = address?.building.orEmpty(),
                        apartment = address?.apartment.orEmpty(),
                        block = address?.block.orEmpty(),
                        entrance = address?.entrance.orEmpty(),
                        floor = address?.floor.orEmpty(),
                        comment = address?.comment.orEmpty()
                    ),
                    townId = town.townId,
                    townName = town.townString
                )
            }
            is NetworkResult.Error -> {
                presenter.viewState.setControlsState(false, true)
                GuestCourierDeliveryPresenter.showFormError(presenter, result.error)
            }
            else -> Unit
        }
    }
}
