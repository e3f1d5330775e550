/*
 * Wraps a detached-cart response as NetworkResult.Success tagged with DetachedCart, passing the
 * value through unchecked.
 */
package by.dorrinix.catalog.screen.offer

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.core.network.NetworkResult

object DetachedCartResultMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return NetworkResult.Success(DetachedCart::class.java, p1)
    }
}
