/*
 * Gson request body for placing one order with a single shop: its id, the positions to buy,
 * contact and delivery details, and a free-text comment.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.user.UserCartContact
import by.dorrinix.catalog.core.backend.entity.user.UserCartDelivery
import com.google.gson.annotations.SerializedName

data class CartOrderRequest(

        @SerializedName("shop_id")
        val shopId: Long,

        @SerializedName("positions")
        val positions: List<CartOrderPositionRequest>,

        @SerializedName("contact")
        val contact: UserCartContact,

        @SerializedName("delivery")
        val delivery: UserCartDelivery,

        @SerializedName("comment")
        val comment: String
)
