/*
 * Token-taking action that requests a prime order from the interactor's cartModel and returns the
 * raw CartOrder, unmapped.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import io.reactivex.Observable

class PrimeOrderAction(private val cartOrderInteractor: CartOrderInteractor) : (String) -> Observable<CartOrder> {
    override fun invoke(token: String): Observable<CartOrder> {
        return cartOrderInteractor.cartModel.createPrimeOrder(token)
    }
}
