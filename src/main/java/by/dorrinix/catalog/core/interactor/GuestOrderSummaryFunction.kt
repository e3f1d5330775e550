/*
 * Maps a guest cart order through the interactor's OrdersMapping. The result is typed Any so it
 * can be used in a chain.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import io.reactivex.functions.Function

class GuestOrderSummaryFunction(
	private val interactor: GetGuestOrderInfoIteractor
) : Function<CartOrder, Any> {
	
	override fun apply(t: CartOrder): Any {
		return interactor.ordersMapping.mapOrder(t)
	}
	
}
