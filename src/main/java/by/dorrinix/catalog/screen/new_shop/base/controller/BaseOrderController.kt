/*
 * Epoxy controller base that holds the selected order, which may be null, and an optional listener
 * with a callback for choosing an order.
 */
package by.dorrinix.catalog.screen.new_shop.base.controller

import by.dorrinix.catalog.core.backend.entity.product.Order

import com.airbnb.epoxy.EpoxyController

abstract class BaseOrderController(val selectedOrder: Order?) : EpoxyController() {

    var listener: OrderSelectionListener? = null

    interface OrderSelectionListener {
        fun onOrderSelected(order: Order)
    }
}
