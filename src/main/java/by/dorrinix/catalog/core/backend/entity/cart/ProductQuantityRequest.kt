/*
 * Gson request body that sets the quantity of one cart position, identified by product, shop and
 * position id.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class ProductQuantityRequest(
    @SerializedName("product_id")
    val productId: Long,
    @SerializedName("shop_id")
    val shopId: Long,
    @SerializedName("position_id")
    val positionId: String,
    @SerializedName("quantity")
    val quantity: Int
)
