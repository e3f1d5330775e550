/*
 * Body naming one cart position to remove; offerId is sent under the position_id key.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import com.google.gson.annotations.SerializedName

data class CartPositionRemoveRequest(
        @SerializedName("position_id")
        val offerId: String,
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("shop_id")
        val shopId: String
)
