package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.cart.position.CartPositionEntity
import by.dorrinix.catalog.R
import by.dorrinix.payment.feature.base.context

/**
 * Shows a popup anchored at the row's menu button with a single remove item. Selection is handled
 * by CartRemoveMenuListener.
 */
class CartActionListener(
    val holder: CartProductModel.CartProductHolder,
    val cartPositionEntity: CartPositionEntity,
    val positionId: Long?,
    val listener: CartProductModel.CartProductListener?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val popup = PopupMenu(holder.context, holder.productMenu)
        popup.menu.add(R.string.menu_cart_remove)
        popup.setOnMenuItemClickListener(CartRemoveMenuListener(cartPositionEntity, positionId, listener))
        popup.show()
    }
}
