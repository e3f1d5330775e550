package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Function

/**
 * Turns a failed by-parts initialisation request into an error item, so the stream ends normally.
 */
object InitByPartsError : Function<Throwable, NetworkResult<Any>> {

    override fun apply(error: Throwable): NetworkResult<Any> = NetworkResult.Error(error)
}
