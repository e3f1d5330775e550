/*
 * A request body that lists positions, a promo flag and an optional list of town ids, which
 * defaults to null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryInfoRequest(
    @Json(name = "town_ids") val townIds: List<Int>? = null,
    @Json(name = "positions") val positions: List<DeliveryInfoPositionsRequest>?,
    @Json(name = "promo") val promo: Boolean?,
)
