/*
 * Turns a detached cart response into a Single that emits a DetachedCart carrying only the
 * response's cart id.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse
import io.reactivex.Single

object DetachedCartMapper2 : (DetachedCartResponse) -> Single<DetachedCart> {
    override fun invoke(response: DetachedCartResponse): Single<DetachedCart> {
        // Single.just builds the DetachedCart when invoked, not when subscribed.
        return Single.just(DetachedCart(response.cartId))
    }
}
