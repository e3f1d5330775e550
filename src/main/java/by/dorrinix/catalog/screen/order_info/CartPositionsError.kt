package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Function

/**
 * Turns a failed cart positions request into an error item, so the stream ends normally.
 */
object CartPositionsError : Function<Throwable, NetworkResult<Any>> {

    override fun apply(error: Throwable): NetworkResult<Any> = NetworkResult.Error(error)
}
