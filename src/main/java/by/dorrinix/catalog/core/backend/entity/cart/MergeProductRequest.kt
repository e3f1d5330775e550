/*
 * Gson request item for merging one cart position: product, shop, position, product key and
 * quantity, each under a snake_case JSON key.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class MergeProductRequest(
    @SerializedName("product_id")
    val productId: Long,

    @SerializedName("shop_id")
    val shopId: Long,

    @SerializedName("position_id")
    val positionId: String,

    @SerializedName("product_key")
    val productKey: String,

    @SerializedName("quantity")
    val quantity: Int,
)
