/*
 * Forwards a tap to OrderActionListener: action type 0 calls onReviewClick, any other value calls
 * onReorderClick, and a null listener makes the tap do nothing.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import android.view.View
import app.order.product.OrderProductEntity

class ProductClickListener(
        private val listener: OrderProductModel.OrderActionListener?,
        private val orderProduct: OrderProductEntity,
        private val actionType: Int = 0
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> listener?.onReviewClick(orderProduct.productKey, orderProduct.productFullName)
            else -> listener?.onReorderClick(orderProduct.productKey, orderProduct.productFullName)
        }
    }
}
