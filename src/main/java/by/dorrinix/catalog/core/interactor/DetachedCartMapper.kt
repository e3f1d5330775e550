/*
 * Wraps a detached cart response in a Single of DetachedCart built from only its cart id.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse

class DetachedCartMapper : (DetachedCartResponse) -> io.reactivex.Single<DetachedCart> {
    companion object {
        @JvmField
        val instance: DetachedCartMapper =
            DetachedCartMapper()
    }

    override fun invoke(response: DetachedCartResponse): io.reactivex.Single<DetachedCart> =
        io.reactivex.Single.just(DetachedCart(response.cartId))
}
