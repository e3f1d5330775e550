/*
 * Builds PickupPointEntity values from backend pickup-point data. It makes either a full entity
 * from one point's details, or short entities that carry only position, time, price and payments.
 * splitPoints then copies the descriptive fields from the shop's point list onto the short
 * entities, matching them by id. So the short mapping and splitPoints are used in that order, and
 * neither keeps any state between calls.
 */
package app.cart.mapping

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPointInformation
import by.dorrinix.catalog.core.backend.entity.pickup_points.PickupPoints
import by.dorrinix.catalog.core.backend.entity.pickup_points.ShortPositionPickupPointItem

import pickup.point.PickupPointEntity

object PickupPointMapper {

    /**
     * A null point gives null. A missing address or missing coordinates put the marker at 0.0,
     * 0.0. Payments, price and days come from the arguments, not from the point.
     */
    fun toPickupPointItem(
        point: PickupPointInformation?,
        deliveryTime: Int?,
        deliveryPrice: String?,
        paymentTypes: PaymentTypes?,
    ): PickupPointEntity? {
        return point?.let {
            PickupPointEntity(
                id = point.id,
                name = point.name,
                longitude = point.address?.coordinates?.long?.toDouble() ?: 0.0,
                latitude = point.address?.coordinates?.lat?.toDouble() ?: 0.0,
                town = point.address?.town,
                address = point.address?.summary,
                townId = point.address?.geoTownId,
                storeTerm = point.storeTerm,
                workweek = point.schedule,
                phones = point.contacts?.phones,
                comment = point.comment,
                payments = paymentTypes,
                deliveryPrice = deliveryPrice,
                deliveryDays = deliveryTime
            )
        }
    }

    /**
     * Only the id, days, coordinates, price amount and payments are set here. Name, address,
     * contacts and schedule keep the entity's defaults until splitPoints fills them.
     */
    fun toShortPickupPointItem(pointShort: ShortPositionPickupPointItem): PickupPointEntity {
        return PickupPointEntity(
            id = pointShort.id,
            deliveryDays = pointShort.time,
            longitude = pointShort.coordinates?.long?.toDouble() ?: 0.0,
            latitude = pointShort.coordinates?.lat?.toDouble() ?: 0.0,
            deliveryPrice = pointShort.price?.amount,
            payments = pointShort.paymentTypes
        )
    }

    /**
     * Keeps the input order and size.
     */
    fun toShortPickupPointItems(pickupPointShort: List<ShortPositionPickupPointItem>): List<PickupPointEntity> {
        return pickupPointShort.map {
            toShortPickupPointItem(it)
        }
    }

    /**
     * Fills each of [points] with the name, address, contacts and schedule of the shop's point of
     * the same id; order and count follow [points], and a point the shop did not send stays as it is.
     */
    fun splitPoints(shopPoints: PickupPoints, points: List<PickupPointEntity>): List<PickupPointEntity> {
        // Each entity searches the shop list linearly, so the cost grows with both list sizes. If
        // ids repeat, the first match wins. Coordinates, price, days and payments always come from
        // the entity.
        return points.map { entity ->
            shopPoints.points.find { it.id == entity.id }?.let { point ->
                entity.copy(
                    name = point.name,
                    town = point.address?.town,
                    address = point.address?.summary,
                    townId = point.address?.geoTownId,
                    storeTerm = point.storeTerm,
                    workweek = point.schedule,
                    phones = point.contacts?.phones,
                    comment = point.comment
                )
            } ?: entity
        }
    }
}
