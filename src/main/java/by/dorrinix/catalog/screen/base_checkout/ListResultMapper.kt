/*
 * Wraps any value as a successful list result. A value that is not a List throws
 * ClassCastException.
 */
package by.dorrinix.catalog.screen.base_checkout

import by.dorrinix.core.network.NetworkResult

object ListResultMapper : (Any) -> NetworkResult<List<Any>> {
    override fun invoke(list: Any): NetworkResult<List<Any>> {
        return NetworkResult.Success(List::class.java as Class<List<Any>>, list as List<Any>)
    }
}
