/*
 * Turns a chosen DeliveryTownEntity into a TownEntity and hands it to the presenter's
 * changeDeliveryTown.
 */
package by.dorrinix.catalog.screen.product_offers

import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity

class DeliveryTownHandler(
    private val presenter: ProductOffersPresenter
) : (DeliveryTownEntity) -> Unit {
    override fun invoke(deliveryTownEntity: DeliveryTownEntity) {
        // Only the town name and id carry over; both remaining TownEntity arguments are empty
        // strings.
        presenter.changeDeliveryTown(
            TownEntity(
                deliveryTownEntity.townString,
                deliveryTownEntity.townId,
                "",
                ""
            )
        )
    }
}
