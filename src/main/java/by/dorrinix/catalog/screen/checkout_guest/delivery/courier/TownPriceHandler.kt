/*
 * Applies a delivery-price result for one town to the checkout. Empty calls setControlsState(true,
 * false), and Error calls setControlsState(false, true) and shows a form error. A success is read
 * as a map keyed by the town id as a string. If it has an entry for formatTown, the address moves
 * to that town with every street-level field blanked, and the courier delivery days and price are
 * stored in positions. The presenter then redraws the delivery form and the total cost.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown
import by.dorrinix.core.network.NetworkResult
import app.model.delivery.DeliveryInfoPriceEntity

class TownPriceHandler(
    private val presenter: GuestCourierDeliveryPresenter,
    private val formatTown: DeliveryTown
) : (Any) -> Any {

    override fun invoke(networkResult: Any) {
        when (networkResult) {
            is NetworkResult.Empty<*> -> presenter.viewState.setControlsState(true, false)
            is NetworkResult.Error<*> -> {
                presenter.viewState.setControlsState(false, true)
                presenter.showFormError(networkResult.error)
            }
            is NetworkResult.Success<*> -> {
                // Example: townId 17 looks up key "17". A missing or null entry skips the whole
                // update. In that case state and form stay unchanged, though the controls were
                // already reset. If address or positions is null, that part stays null while the
                // other is still copied.
                presenter.viewState.setControlsState(false, true)
                ((networkResult.value as Map<*, *>)[formatTown.townId.toString()] as DeliveryInfoPriceEntity?)
                    ?.let { entity ->
                        presenter.checkoutState.apply {
                            set(
                                value.copy(
                                    address = value.address?.copy(
                                        townId = formatTown.townId,
                                        townName = formatTown.townString,
                                        street = "",
                                        house = "",
                                        building = "",
                                        apartment = "",
                                        block = "",
                                        entrance = "",
                                        floor = ""
                                    ),
                                    positions = value.positions?.copy(
                                        courierDeliveryTime = entity.deliveryTimeInDays,
                                        courierDeliverPrice = entity.deliveryPrice?.amount
                                    )
                                )
                            )
                        }
                        // Called after set, so the form and the total read the new town and price.
                        presenter.showDeliveryForm()
                        presenter.showTotalCost()
                    }
            }
            else -> {
                // nothing to do
            }
        }
    }
}
