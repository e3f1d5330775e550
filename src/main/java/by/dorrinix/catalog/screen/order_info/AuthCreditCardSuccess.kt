package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult
import io.reactivex.functions.Function

/**
 * Wraps the card authorization result as a success for the screen's observer.
 */
object AuthCreditCardSuccess : Function<Any, NetworkResult<Any>> {

    override fun apply(value: Any): NetworkResult<Any> = NetworkResult.Success(value)
}
