/*
 * Common view of one pickup point, implemented by DeliveryPickupPointItem, giving id, coordinates,
 * price, time and payment types.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.delivery.PaymentTypes
import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

interface PickupPointItem {
    val id: Long
    val coordinates: PointCoordinates?
    val price: PriceContainer?
    val time: Int?

    val paymentTypes: PaymentTypes?
}
