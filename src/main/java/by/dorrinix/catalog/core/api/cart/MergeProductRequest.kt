/*
 * Pairs five nullable properties with snake_case JSON names for Moshi's generated adapter, and
 * because none has a default, an absent key reads as null.
 */
package by.dorrinix.catalog.core.api.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MergeProductRequest(
    @Json(name = "product_id")
    val productId: Long?,
    @Json(name = "shop_id")
    val shopId: Long?,
    @Json(name = "position_id")
    val positionId: String?,
    @Json(name = "product_key")
    val productKey: String?,
    @Json(name = "quantity")
    val quantity: Int?
)
