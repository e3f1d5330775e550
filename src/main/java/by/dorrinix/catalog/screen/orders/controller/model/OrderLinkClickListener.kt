package by.dorrinix.catalog.screen.orders.controller.model

import android.view.View
import cart2.CartOrderEntity

/**
 * An order status row's click (the last case of the merged CartItemClickListener): the order key
 * goes to the listener.
 */
class OrderLinkClickListener(val listener: OrderStatusModel.OrderStatusListener?, val cartOrderEntity: CartOrderEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        listener?.onLinkClicked(cartOrderEntity.key)
    }
}
