/*
 * A response that holds DeliveryInfoPrice values keyed by string under "courier", where the map
 * may be null.
 */
package by.dorrinix.catalog.core.api.cart

import by.dorrinix.catalog.core.api.delivery.DeliveryInfoPrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryPrimeInfo(
    @Json(name = "courier") val courier: Map<String, DeliveryInfoPrice>?,
)
