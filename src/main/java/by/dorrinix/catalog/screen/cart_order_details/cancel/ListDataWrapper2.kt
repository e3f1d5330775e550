/*
 * Same as ListDataWrapper: any value becomes a NetworkResult.Success tagged with List.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import by.dorrinix.core.network.NetworkResult

object ListDataWrapper2 : (Any?) -> Any {
    override fun invoke(p1: Any?) = NetworkResult.Success(List::class.java, p1)
}
