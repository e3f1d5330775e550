/*
 * Describes a group of pickup points, with its delivery price, delivery time and three payment
 * flags, all nullable.
 */
package by.dorrinix.catalog.core.backend.entity.pickup_points

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer

interface PickupPoint {
    val pickupPoints: List<PickupPointItem>?

    val deliveryPrice: PriceContainer?

    val deliveryTime: Int?

    val cashlessPayment: Boolean?
    val onlinePayment: Boolean?
    val byPartsPayment: Boolean?
}
