/*
 * Turns a Throwable into an error NetworkResult<Int> through ErrorResultFactory, with the boxed
 * Int class as the result type.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object IntegerErrorMapper : (Throwable) -> NetworkResult<Int> {
    override operator fun invoke(it: Throwable): NetworkResult<Int> {
        return ErrorResultFactory.create(it, "it", it, Int::class.javaObjectType)
    }
}
