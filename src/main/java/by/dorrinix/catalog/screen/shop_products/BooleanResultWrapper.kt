/*
 * Wraps any value as a Boolean NetworkResult.Success, tagged with Boolean's class.
 */
package by.dorrinix.catalog.screen.shop_products

import by.dorrinix.core.network.NetworkResult

object BooleanResultWrapper : (Any?) -> NetworkResult<Boolean>? {
    override fun invoke(it: Any?): NetworkResult<Boolean> {
        return NetworkResult.Success(Boolean::class.java, it) as NetworkResult<Boolean>
    }
}
