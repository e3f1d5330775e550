/*
 * Maps a cart summary to a one-item observable of its total amount, with a single shared instance
 * held by a private holder object.
 */
package by.dorrinix.catalog.core.storage.cart

import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import io.reactivex.Observable

class CartCountMapper : (CartSummary) -> Observable<Int> {
    private object CartCountMapperInternal {
        val instance = CartCountMapper()
    }

    override fun invoke(cartSummary: CartSummary): Observable<Int> {
        return Observable.just(cartSummary.total.amount)
    }

    companion object {
        val instance
            get() = CartCountMapperInternal.instance
    }
}
