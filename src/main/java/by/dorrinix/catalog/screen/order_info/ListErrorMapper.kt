/*
 * Hands any Throwable to ErrorResultFactory as an error for the cart position list, tagged only
 * with the raw List class.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory
import orders.CartPositionEntity

object ListErrorMapper : (Throwable) -> NetworkResult<List<CartPositionEntity>> {
    override fun invoke(it: Throwable) = ErrorResultFactory.create(it, "it", it, List::class.java)
}
