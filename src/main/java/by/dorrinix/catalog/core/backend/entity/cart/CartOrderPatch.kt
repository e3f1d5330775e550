package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.screen.cart_order_details.cancel.UserCancelRequestModel
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both fields default to null, so either can be sent alone.
 */
data class CartOrderPatch(

    @JsonField("reason")
    val reason: UserCancelRequestModel? = null,

    @JsonField("status")
    val status: CartOrderStatus? = null

)
