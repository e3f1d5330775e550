/*
 * A request item pairing a position id with a quantity, where either may be null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryInfoPositionsRequest(
    @Json(name = "position_id") val positionId: String?,
    @Json(name = "quantity") val quantity: Int?,
)
