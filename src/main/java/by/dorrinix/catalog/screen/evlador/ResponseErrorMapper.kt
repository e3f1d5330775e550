/*
 * Converts a thrown error into a failed NetworkResult typed against Response, built through
 * ErrorResultFactory.
 */
package by.dorrinix.catalog.screen.evlador

import results.ErrorResultFactory
import by.dorrinix.core.network.NetworkResult
import retrofit2.Response

private object ResponseErrorMapper : (Throwable) -> NetworkResult<*> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(throwable: Throwable): NetworkResult<*> = ErrorResultFactory.create(throwable, "it", throwable, Response::class.java)
}
