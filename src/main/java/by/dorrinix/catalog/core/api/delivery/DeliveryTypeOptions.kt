/*
 * Holds four nullable Boolean flags, one for courier and one for pickup point plus a prime variant
 * of each, mapped by @Json to snake_case keys.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryTypeOptions(
    @Json(name = "courier") val courier: Boolean?,
    @Json(name = "courier_prime") val courierPrime: Boolean?,
    @Json(name = "pickup_point") val pickupPoint: Boolean?,
    @Json(name = "pickup_point_prime") val pickupPointPrime: Boolean?,
)
