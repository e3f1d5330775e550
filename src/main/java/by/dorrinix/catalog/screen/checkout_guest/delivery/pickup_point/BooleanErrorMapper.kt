/*
 * Does the same mapping as BooleanErrorHandler. Any input that is not a Throwable makes the cast
 * throw ClassCastException instead of producing a result.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object BooleanErrorMapper : Function1<Any, NetworkResult<Boolean>> {
    override fun invoke(o: Any) = ErrorResultFactory.create(
        o as Throwable,
        "it",
        o,
        Boolean::class.javaObjectType
    )
}
