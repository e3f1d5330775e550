/*
 * Wraps a nullable Boolean in a success result tagged with the boxed java.lang.Boolean class.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult

object BooleanResultMapper : (Boolean?) -> NetworkResult<Boolean?> {
    override fun invoke(value: Boolean?) = NetworkResult.Success(Boolean::class.javaObjectType, value)
}
