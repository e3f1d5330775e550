package by.dorrinix.catalog.screen.cart.controller.model

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.cart.position.CartPositionEntity
import ui.util.invisible
import ui.util.show

/**
 * A quantity picked from a cart row's quantity menu (the menu case of the merged
 * quantity menu listener). The item titles are plain integers. Picking the current quantity
 * does nothing; otherwise progress is shown and the quantity hidden before the update is requested.
 */
class CartQuantityPickListener(
    val cartPositionEntity: CartPositionEntity,
    val owner: CartProductModel.CartProductHolder,
    val cartItemId: Long?,
    val quantityCallback: CartProductModel.CartProductListener?
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val quantity = item.title.toString().toInt()
        if (cartPositionEntity.quantity != quantity) {
            owner.quantityProgress.post { show(owner.quantityProgress) }
            owner.productQuantity.invisible()
            val productId = cartPositionEntity.productId
            val positionId = cartPositionEntity.positionId
            if (productId != null && positionId != null && cartItemId != null && quantityCallback != null) {
                quantityCallback.onQuantityUpdated(
                    productId,
                    cartItemId,
                    positionId,
                    quantity
                )
            }
        }
        return true
    }
}
