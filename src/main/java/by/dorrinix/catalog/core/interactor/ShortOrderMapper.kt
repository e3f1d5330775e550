/*
 * Given an auth key, fetches the short cart order for the stored order key from the loader's cart
 * model as an Observable.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import io.reactivex.Observable

class ShortOrderMapper(
    private val cartOrderLoader: CartOrderLoader,
    private val orderKey: String
) : (String) -> Observable<CartOrder> {

    override fun invoke(authKey: String): Observable<CartOrder> {
        return cartOrderLoader.cartModel.getShortOrder(authKey, orderKey)
    }

}
