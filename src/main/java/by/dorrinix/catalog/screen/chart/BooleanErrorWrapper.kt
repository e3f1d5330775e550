/*
 * Turns a failed request's Throwable into a Boolean error result for onErrorReturn chains.
 */
package by.dorrinix.catalog.screen.chart

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object BooleanErrorWrapper: (Throwable) -> NetworkResult<Boolean> {

    override fun invoke(result: Throwable): NetworkResult<Boolean> = ErrorResultFactory.errorOf(result, "it", result, Boolean::class.java)
}
