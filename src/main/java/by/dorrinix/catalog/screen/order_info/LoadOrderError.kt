package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Function

/**
 * Turns a failed order request into an error item, so the stream ends normally.
 */
object LoadOrderError : Function<Throwable, NetworkResult<Any>> {

    override fun apply(error: Throwable): NetworkResult<Any> = NetworkResult.Error(error)
}
