/*
 * Wraps the Throwable from onErrorReturn in an Error tagged DetachedCart, matching the element
 * type DetachedCartSuccessMapper produces.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.catalog.core.backend.entity.cart.DetachedCart
import by.dorrinix.core.network.NetworkResult

object DetachedCartErrorMapper: (Any?) -> NetworkResult.Error<DetachedCart> {
    override fun invoke(p1: Any?): NetworkResult.Error<DetachedCart> {
        return NetworkResult.Error(p1 as Throwable, DetachedCart::class.java)
    }
}
