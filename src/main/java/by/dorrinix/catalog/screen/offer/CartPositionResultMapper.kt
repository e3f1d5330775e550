/*
 * Wraps a cart-position response as NetworkResult.Success tagged with CartPosition, passing the
 * value through unchecked.
 */
package by.dorrinix.catalog.screen.offer

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.core.network.NetworkResult

object CartPositionResultMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return NetworkResult.Success(CartPosition::class.java, p1)
    }
}
