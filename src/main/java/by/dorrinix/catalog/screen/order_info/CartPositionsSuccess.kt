package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Function

/**
 * Wraps the cart positions as a success for the screen's observer.
 */
object CartPositionsSuccess : Function<Any, NetworkResult<Any>> {

    override fun apply(value: Any): NetworkResult<Any> = NetworkResult.Success(value)
}
