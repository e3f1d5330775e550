package by.dorrinix.catalog.screen.cart.controller.model

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import analytics.EcommerceTracker
import app.cart.position.CartPositionEntity
import ecommerce.EcommerceEntity

/**
 * The remove item of a cart row's menu (the menu case of the cart's merged task runner). The removal is
 * logged first, with the position's values as they stand at the click, then the row's listener
 * removes the position. Nothing happens when the product, shop or position id is missing.
 */
class CartRemoveMenuListener(
    val cartPositionEntity: CartPositionEntity,
    val cartItemId: Long?,
    val quantityCallback: CartProductModel.CartProductListener?
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val productId = cartPositionEntity.productId
        val positionId = cartPositionEntity.positionId
        if (productId != null && cartItemId != null && positionId != null) {
            val analytics = EcommerceTracker.instance
                ?: throw RuntimeException("Firebase Analytics not set up")
            val bundle = EcommerceEntity.createListBundle("cart", arrayListOf(EcommerceEntity.fromCartPosition(cartItemId, cartPositionEntity)))
            EcommerceTracker.putPriceAndCurrency(bundle, cartPositionEntity.totalPrice?.amount)
            analytics.firebase.logEvent("remove_from_cart", bundle)
            quantityCallback?.onQuantityChanged(productId, cartItemId, positionId)
        }
        return true
    }
}
