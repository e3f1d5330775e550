package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse
import io.reactivex.Single as x_2

/**
 * Keeps only the cart id from the response and drops every other field.
 */
object DetachedCartMapper2 : (DetachedCartResponse) -> x_2<DetachedCart> {
    override fun invoke(response: DetachedCartResponse): x_2<DetachedCart> {
        return x_2.just(DetachedCart(response.cartId))
    }
}
