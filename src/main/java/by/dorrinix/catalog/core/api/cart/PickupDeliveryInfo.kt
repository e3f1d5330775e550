/*
 * Holds pickup points read from the JSON key "pickup_point" into pickupPoints, which may be null.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.pickup_points.DeliveryPickupPointItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupDeliveryInfo(@Json(name = "pickup_point") val pickupPoints: List<DeliveryPickupPointItem>?)
