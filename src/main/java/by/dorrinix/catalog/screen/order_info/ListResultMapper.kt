/*
 * Wraps the cart position list in a success result; the raw List class token carries no element
 * type.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import orders.CartPositionEntity

object ListResultMapper : (List<CartPositionEntity>?) -> NetworkResult<List<CartPositionEntity>> {
    override fun invoke(value: List<CartPositionEntity>?) = NetworkResult.Success(List::class.java, value)
}
