/*
 * Wraps a value in a successful NetworkResult<Int>; the cast throws for null or any non-Int value.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.core.network.NetworkResult

object IntegerResultWrapper : (Any?) -> NetworkResult<Int> {
    override operator fun invoke(it: Any?): NetworkResult<Int> {
        val value = it as Int
        return NetworkResult.Success(Int::class.javaObjectType, value)
    }
}
