/*
 * Handles a tap on a cart line's quantity control: a position flagged with a count error passes
 * its quantityLeft straight to the callback, while any other position gets a popup of quantities
 * anchored to the holder's productQuantity view, whose choice goes to CartQuantityPickListener.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.cart.position.CartPositionEntity
import by.dorrinix.payment.feature.base.context

class CartQuantityClickListener(
    val cartPositionEntity: CartPositionEntity,
    val cartItemId: Long?,
    val quantityCallback: CartProductModel.CartProductListener?,
    val owner: CartProductModel.CartProductHolder,
    val limitQuantity: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val error = cartPositionEntity.errorMessage
        // The == true check sends a null errorMessage or a null isCountError down the popup path.
        if (error?.isCountError == true) {
            val productId = cartPositionEntity.productId
            val positionId = cartPositionEntity.positionId
            // If any of the three ids or the callback is null, the tap does nothing.
            if (productId != null && positionId != null && cartItemId != null && quantityCallback != null) {
                quantityCallback.onQuantityUpdated(
                    productId,
                    cartItemId,
                    positionId,
                    cartPositionEntity.quantityLeft ?: 0
                )
            }
        } else {
            val context = owner.context
            val anchorView = owner.productQuantity
            val popup = PopupMenu(context, anchorView)
            /* default max 99 */
            val maxQuantity = if (limitQuantity && (cartPositionEntity.quantityLeft ?: 0) <= 99) cartPositionEntity.quantityLeft ?: 0 else 99
            // When maxQuantity is 0, as with a null quantityLeft under the limit, the range is
            // empty and the popup has no items.
            for (i in 1..maxQuantity) {
                popup.menu.add("$i")
            }
            popup.setOnMenuItemClickListener(CartQuantityPickListener(
                cartPositionEntity,
                owner,
                cartItemId,
                quantityCallback
            ))
            // Shows the popup unless it is already showing; without an anchor view it cannot be shown
            popup.show()
        }
    }
}
