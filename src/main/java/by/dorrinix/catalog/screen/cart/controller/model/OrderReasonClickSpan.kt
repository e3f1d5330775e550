/*
 * A clickable text span that, when tapped, passes its order id and the pickup points of its cart
 * position to the product listener. A null listener makes the click do nothing.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.text.style.ClickableSpan
import android.view.View
import app.cart.position.CartPositionEntity

class OrderReasonClickSpan : ClickableSpan {

    val reasonSource: CartPositionEntity
    private val listener: CartProductModel.CartProductListener?
    private val orderId: Long?

    constructor(source: CartPositionEntity, listener: CartProductModel.CartProductListener?, orderId: Long?) {
        reasonSource = source
        this.listener = listener
        this.orderId = orderId
    }

    override fun onClick(widget: View) {
        listener?.onProductsChanged(orderId, reasonSource.pickupPoints)
    }

}
