package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import io.reactivex.Observable as o_2

/**
 * Creates a prime order for the given access token.
 */
class PrimeOrderAction(private val cartOrderInteractor: CartOrderInteractor) : (String) -> o_2<CartOrder> {
    override fun invoke(token: String): o_2<CartOrder> {
        return cartOrderInteractor.cartModel.createPrimeOrder(token)
    }
}
