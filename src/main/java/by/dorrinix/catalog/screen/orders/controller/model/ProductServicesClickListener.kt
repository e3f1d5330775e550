package by.dorrinix.catalog.screen.orders.controller.model

import android.view.View
import app.order.product.OrderProductEntity

/**
 * An order product's services button (case 27 of the merged CartItemClickListener): the service
 * centres and the importer go to the listener.
 */
class ProductServicesClickListener(val listener: OrderProductModel.OrderNotifyListener, val orderProduct: OrderProductEntity) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.onOrderAction(orderProduct.serviceCentres, orderProduct.importer)
    }
}
