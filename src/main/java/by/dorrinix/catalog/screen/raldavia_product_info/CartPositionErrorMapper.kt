/*
 * Wraps the Throwable from onErrorReturn in an Error tagged CartPosition, matching the element
 * type CartPositionSuccessMapper produces.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.core.network.NetworkResult

object CartPositionErrorMapper: (Any?) -> NetworkResult.Error<CartPosition> {
    override fun invoke(p1: Any?): NetworkResult.Error<CartPosition> {
        return NetworkResult.Error(p1 as Throwable, CartPosition::class.java)
    }
}
