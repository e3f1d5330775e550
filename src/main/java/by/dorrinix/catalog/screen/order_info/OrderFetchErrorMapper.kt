package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Function

/**
 * Turns a failed credit card request into an error item, so the stream ends normally.
 */
object OrderFetchErrorMapper : Function<Throwable, NetworkResult<Any>> {

    override fun apply(error: Throwable): NetworkResult<Any> = NetworkResult.Error(error)
}
