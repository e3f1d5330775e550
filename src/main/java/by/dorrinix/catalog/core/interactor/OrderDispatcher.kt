/*
 * Maps a cart order to its delivered form through the loader's cart order mapper, returned as Any.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder

class OrderDispatcher(
    private val cartOrderLoader: CartOrderLoader
) : (CartOrder) -> Any {

    override fun invoke(order: CartOrder): Any {
        return cartOrderLoader.cartOrderMapper.mapDeliveredOrder(order)
    }
}
