/*
 * Turns a throwable into a list-typed NetworkResult through ErrorResultFactory, passing the
 * throwable as both the first and the third argument.
 */
package by.dorrinix.catalog.screen.base_checkout

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object ErrorToListResult : (Throwable) -> NetworkResult<List<Any>> {
    override fun invoke(it: Throwable): NetworkResult<List<Any>> =
        ErrorResultFactory.create(it, "it", it, List::class.java as Class<List<Any>>)
}
