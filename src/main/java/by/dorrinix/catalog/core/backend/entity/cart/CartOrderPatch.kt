/*
 * Request body for changing an order: a cancel reason, a new status, or both, each null unless the
 * caller sets it.
 */
package by.dorrinix.catalog.core.backend.entity.cart

import by.dorrinix.catalog.screen.cart_order_details.cancel.UserCancelRequestModel
import com.google.gson.annotations.SerializedName

data class CartOrderPatch(

    @SerializedName("reason")
    val reason: UserCancelRequestModel? = null,

    @SerializedName("status")
    val status: CartOrderStatus? = null

)
