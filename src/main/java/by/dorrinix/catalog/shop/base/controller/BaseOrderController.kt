package by.dorrinix.catalog.shop.base.controller

import com.airbnb.epoxy.EpoxyController as s_2

import orders.OrderListener
import sorting.Order

/**
 * The order is fixed when the controller is built; a different order needs a new controller.
 */
abstract class BaseOrderController(val selectedOrder: Order) : s_2() {
	var listener: OrderListener?
		get() = null
		set(value) {}
}
