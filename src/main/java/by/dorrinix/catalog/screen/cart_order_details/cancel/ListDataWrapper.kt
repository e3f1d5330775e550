/*
 * Wraps any value, null included, as a NetworkResult.Success tagged List.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import by.dorrinix.core.network.NetworkResult

object ListDataWrapper : (Any?) -> Any {
    override fun invoke(p1: Any?) = NetworkResult.Success(List::class.java, p1)
}
