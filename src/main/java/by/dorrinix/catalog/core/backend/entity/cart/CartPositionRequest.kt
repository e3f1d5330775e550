package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Unlike the remove request, shopId and productId are sent as numbers. amount goes out as quantity
 * and defaults to 1.
 */
data class CartPositionRequest(
        @JsonField("shop_id")
        val shopId: Long,
        @JsonField("product_id")
        val productId: Long,
        @JsonField("product_key")
        val productKey: String,
        @JsonField("position_id")
        val positionId: String,
        @JsonField("quantity")
        val amount: Int = 1
)
