/*
 * Turns a DetachedCartResponse into a DetachedCart that holds only its cartId, emitted at once by
 * Single.just. Other response fields are dropped, and one stateless instance serves every call.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse

import io.reactivex.Single
import io.reactivex.functions.Function

object ChangeQuantityDetachedCartMapper : Function<DetachedCartResponse, Single<DetachedCart>> {
    override fun apply(detachedCartResponse: DetachedCartResponse): Single<DetachedCart> {
        val detachedCart = DetachedCart(cartId = detachedCartResponse.cartId)

        return Single.just(detachedCart)

    }
}
