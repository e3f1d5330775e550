/*
 * Carries the shop, product key, position id and quantity for a cart position as JSON; only
 * productId may be null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property amount uses the JSON key quantity, and it defaults to 1 when no value is supplied.
 */
@JsonClass(generateAdapter = true)
data class CartPositionRequest(
    @Json(name = "shop_id") val shopId: Long,
    @Json(name = "product_id") val productId: Long?,
    @Json(name = "product_key") val productKey: String,
    @Json(name = "position_id") val positionId: String,
    @Json(name = "quantity") val amount: Int = 1
)
