/*
 * Gson request body naming one cart position to remove by product, shop and position id.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class ProductRemoveRequest(
    @SerializedName("product_id")
    val productId: Long,
    @SerializedName("shop_id")
    val shopId: Long,
    @SerializedName("position_id")
    val positionId: String
)
