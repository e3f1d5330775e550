/*
 * Wraps a raw value as a successful Boolean result; a null or non-Boolean value makes the cast
 * throw.
 */
package by.dorrinix.catalog.screen.checkout.checkout_confirm

import by.dorrinix.core.network.NetworkResult

object BooleanResultMapper : (Any?) -> NetworkResult<Boolean> {
    override fun invoke(value: Any?): NetworkResult<Boolean> {
        return NetworkResult.Success(Boolean::class.javaObjectType, value as Boolean)
    }
}
