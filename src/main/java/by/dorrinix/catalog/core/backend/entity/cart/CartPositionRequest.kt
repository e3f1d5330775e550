/*
 * Body for adding a position to the cart, written to JSON under the snake_case keys.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

/**
 * amount is sent as quantity and defaults to one when omitted.
 */
data class CartPositionRequest(
        @SerializedName("shop_id")
        val shopId: Long,
        @SerializedName("product_id")
        val productId: Long,
        @SerializedName("product_key")
        val productKey: String,
        @SerializedName("position_id")
        val positionId: String,
        @SerializedName("quantity")
        val amount: Int = 1
)
