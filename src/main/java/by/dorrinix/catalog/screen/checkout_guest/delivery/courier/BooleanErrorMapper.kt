/*
 * Turns any Throwable into an error NetworkResult for Boolean through ErrorResultFactory, passing
 * the throwable twice along with the boxed Boolean class.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object BooleanErrorMapper : (Throwable) -> NetworkResult<Boolean> {
    override fun invoke(t: Throwable): NetworkResult<Boolean> {
        return ErrorResultFactory.create(t, "it", t, Boolean::class.javaObjectType)
    }
}
