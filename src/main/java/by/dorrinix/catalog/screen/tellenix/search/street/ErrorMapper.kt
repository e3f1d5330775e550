/*
 * Turns a stream failure into a NetworkResult through ErrorResultFactory, so onErrorReturn can
 * emit a value instead of ending the stream.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import address.StreetEntity
import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object ErrorMapper : (Throwable) -> NetworkResult<List<StreetEntity>> {
    override fun invoke(it: Throwable): NetworkResult<List<StreetEntity>> {
        return ErrorResultFactory.create(it, "it", it, List::class.java)
    }
}
