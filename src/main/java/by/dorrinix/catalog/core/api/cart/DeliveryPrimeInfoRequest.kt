/*
 * A request body that combines positions, a promo flag and a map from string keys to
 * PointCoordinates. Unlike DeliveryInfoRequest, no property has a default.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.pickup_points.PointCoordinates
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryPrimeInfoRequest(
    @Json(name = "positions") val positions: List<DeliveryInfoPositionsRequest>?,
    @Json(name = "coordinates") val coordinates: Map<String, PointCoordinates>?,
    @Json(name = "promo") val promo: Boolean?,
)
