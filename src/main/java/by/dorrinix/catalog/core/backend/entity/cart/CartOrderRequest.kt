package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.core.backend.entity.user.UserCartContact
import by.dorrinix.catalog.core.backend.entity.user.UserCartDelivery
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Body for placing an order. All positions share the single shopId given here.
 */
data class CartOrderRequest(

        @JsonField("shop_id")
        val shopId: Long,

        @JsonField("positions")
        val positions: List<CartOrderPositionRequest>,

        @JsonField("contact")
        val contact: UserCartContact,

        @JsonField("delivery")
        val delivery: UserCartDelivery,

        @JsonField("comment")
        val comment: String
)
