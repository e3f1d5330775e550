/*
 * Request body holding nullable delivery-info positions under "positions" and a nullable promo
 * flag under "promo".
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupDeliveryInfoRequest(
    @Json(name = "positions")
    val positions: List<DeliveryInfoPositionsRequest>?,
    @Json(name = "promo")
    val promo: Boolean?,
)
