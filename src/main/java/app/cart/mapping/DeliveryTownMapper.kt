/*
 * Converts between the backend DeliveryTown and the town entities used in the app, in both
 * directions.
 */
package app.cart.mapping

import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown

import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity

object DeliveryTownMapper {

    fun toTownItem(entity: DeliveryTown): DeliveryTownEntity = DeliveryTownEntity(
        townId = entity.townId, townString = entity.townString
    )


    /**
     * Joins the short name and the region with ", ", so "Town" and "Region" give "Town, Region".
     * An empty region leaves just "Town".
     */
    fun toDeliveryTown(entity: TownEntity): DeliveryTown {
        val builder = StringBuilder()
        builder.append(entity.shortFormatted)
        val region = entity.regionFormatted
        if (region.isNotEmpty()) {
            builder.append(", ").append(region)
        }
        return DeliveryTown(
            townId = entity.id, townString = builder.toString()
        )
    }
}
