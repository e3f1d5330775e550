/*
 * Request body carrying product, shop, position and quantity values, all nullable, serialized by
 * ProductQuantityRequestJsonAdapter.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductQuantityRequest(
    @Json(name = "product_id") val productId: Long?,
    @Json(name = "shop_id") val shopId: Long?,
    @Json(name = "position_id") val positionId: String?,
    @Json(name = "quantity") val quantity: Int?,
)
