/*
 * Wraps any value, null included, in a NetworkResult.Success tagged with the boxed
 * java.lang.Boolean class.
 */
package by.dorrinix.catalog.screen.product_offers

import by.dorrinix.core.network.NetworkResult

object BooleanNetworkWrapper : (Any?) -> NetworkResult<*> {
    override fun invoke(result: Any?): NetworkResult<*> {
        return NetworkResult.Success(Boolean::class.javaObjectType, result)
    }
}
