package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View
import androidx.appcompat.widget.v0_2
import app.cart.position.CartPositionEntity
import viewutils.ViewUtils

/**
 * Handles a tap on a cart position's quantity. A count error applies the remaining stock directly;
 * otherwise a numeric menu is opened.
 */
class CartQuantityClickListener(
    val cartPositionEntity: CartPositionEntity,
    val cartItemId: Long?,
    val quantityCallback: CartProductModel.CartProductListener?,
    val owner: CartProductModel.CartProductHolder,
    val limitQuantity: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val error = cartPositionEntity.errorMessage
        // Under a count error no menu is shown. The remaining stock (0 when null) is sent as the
        // new quantity, and nothing happens if any id or the callback is null.
        if (error?.isCountError == true) {
            val productId = cartPositionEntity.productId
            val positionId = cartPositionEntity.positionId
            if (productId != null && positionId != null && cartItemId != null && quantityCallback != null) {
                quantityCallback.onQuantityUpdated(
                    productId,
                    cartItemId,
                    positionId,
                    cartPositionEntity.quantityLeft ?: 0
                )
            }
        } else {
            val context = ViewUtils.getContext(owner)
            val anchorView = owner.productQuantity
            val popup = v0_2(anchorView, context)
            /* default max 99 */
            val maxQuantity = if (limitQuantity && (cartPositionEntity.quantityLeft ?: 0) <= 99) cartPositionEntity.quantityLeft ?: 0 else 99
            for (i in 1..maxQuantity) {
                popup.a.add("$i")
            }
            // Item titles must stay plain integers, because the menu listener parses the chosen
            // title back with toInt.
            popup.c = CartQuantityMenuListener(
                cartPositionEntity,
                owner,
                cartItemId,
                quantityCallback
            )
            // Shows the popup unless it is already showing; without an anchor view it cannot be shown
            val popupHelper = popup.b
            var shown = true
            if (!popupHelper.b()) {
                if (popupHelper.f == null) {
                    shown = false
                } else {
                    popupHelper.d(0, 0, false, false)
                }
            }
            if (!shown) {
                throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
            }
        }
    }
}
