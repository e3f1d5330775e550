package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.catalog.core.backend.entity.cart.DetachedCartResponse

/**
 * Keeps only the response's cart id. It holds no state, so one shared instance serves all callers.
 */
class DetachedCartMapper : (DetachedCartResponse) -> yu.x_2<DetachedCart> {
    companion object {
        @JvmField
        val instance: DetachedCartMapper =
            DetachedCartMapper()
    }

    override fun invoke(response: DetachedCartResponse): yu.x_2<DetachedCart> =
        yu.x_2.f(DetachedCart(response.cartId))
}
