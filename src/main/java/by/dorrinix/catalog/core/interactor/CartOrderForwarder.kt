/*
 * Passes each cart order to the holder's order processor and returns whatever process yields,
 * typed only as Any.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder

class CartOrderForwarder(private val cartShopHolder: CartShopHolder) : Function1<CartOrder, Any> {

    override fun invoke(order: CartOrder): Any {
        return cartShopHolder.orderProcessor.process(order)
    }
}
