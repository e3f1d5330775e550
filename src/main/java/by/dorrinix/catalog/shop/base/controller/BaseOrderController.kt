/*
 * Abstract Epoxy controller whose subclasses read the Order chosen at construction through
 * selectedOrder.
 */
package by.dorrinix.catalog.shop.base.controller

import com.airbnb.epoxy.EpoxyController

import orders.OrderListener
import sorting.Order

abstract class BaseOrderController(val selectedOrder: Order) : EpoxyController() {
	var listener: OrderListener?
		get() = null
		set(value) {}
}
