/*
 * Maps a cart order to its delivered form through the interactor's cart order mapper, returning it
 * untyped.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder

class CartOrderMapper(
    private val cartOrderInteractor: CartOrderInteractor
) : (CartOrder) -> Any? {

    override fun invoke(order: CartOrder): Any? {
        return cartOrderInteractor.cartOrderMapper.mapDeliveredOrder(order)
    }
}
