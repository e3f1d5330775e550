/*
 * Request body for changing a cart position; Gson writes the private offer, product, shop and
 * quantity fields under their snake_case keys.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

class CartPositionChangeRequest(
    @field:SerializedName("position_id")
    private val offerId: String,
    @field:SerializedName("product_id")
    private val productId: Long,
    @field:SerializedName("shop_id")
    private val shopId: Long,
    @field:SerializedName("quantity")
    private val productAmount: Int
)
