/*
 * For a NEW cart order, replaces the order's shop with the full shop record from the shop model.
 * Orders with any other status are returned as they are.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import io.reactivex.functions.Function

class GuestOrderShopFunction(
	private val interactor: GetGuestOrderInfoIteractor
) : Function<CartOrder, CartOrder> {
	
	override fun apply(t: CartOrder): CartOrder {
		if (CartOrderStatus.NEW != t.status) {
			return t
		}
		
		// New orders get their shop loaded in full
		return t.copy(
			shop = interactor.shop.getShops(mutableListOf(t.shop?.id ?: 0L)).blockingLast()[0]
		)
	}
	
}
