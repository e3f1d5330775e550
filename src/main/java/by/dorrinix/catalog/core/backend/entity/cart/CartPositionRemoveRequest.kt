package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * offerId is sent under the key position_id. All three ids are strings here.
 */
data class CartPositionRemoveRequest(
        @JsonField("position_id")
        val offerId: String,
        @JsonField("product_id")
        val productId: String,
        @JsonField("shop_id")
        val shopId: String
)
