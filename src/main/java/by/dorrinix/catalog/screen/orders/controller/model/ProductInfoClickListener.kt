package by.dorrinix.catalog.screen.orders.controller.model

import android.view.View
import app.order.product.OrderProductEntity

/**
 * An order product row's click (case 28 of the merged CartItemClickListener): the order key, the
 * product's full name and key go to the listener.
 */
class ProductInfoClickListener(val listener: OrderProductModel.ProductInfoListener, val orderProduct: OrderProductEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.onProductInfo(orderProduct.orderKey, orderProduct.productFullName, orderProduct.productKey)
    }
}
