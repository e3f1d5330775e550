/*
 * Request body naming a cart position to remove. shopId is its only non-null field and must always
 * be given.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductRemoveRequest(
    @Json(name = "product_id") val productId: Long?,
    @Json(name = "shop_id") val shopId: Long,
    @Json(name = "position_id") val positionId: String?,
)
