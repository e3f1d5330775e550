package by.dorrinix.catalog.screen.cart.controller.model

import android.view.View
import app.cart.position.CartPositionEntity

/**
 * A cart product row's click (case 4 of the cart's merged item click listener): the product's name and
 * key go to the listener, which opens the product.
 */
class ProductOpenClickListener(val listener: CartProductModel.CartProductListener?, val cartPositionEntity: CartPositionEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        val product = cartPositionEntity.product
        listener?.onNoteChanged(product?.extendedName, product?.key)
    }
}
