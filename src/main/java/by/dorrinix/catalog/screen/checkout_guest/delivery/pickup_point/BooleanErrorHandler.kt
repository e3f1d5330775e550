/*
 * Turns a caught error into a Boolean-typed NetworkResult. It casts the input to Throwable and
 * passes it, with the label "it", to ErrorResultFactory.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.core.network.NetworkResult
import results.ErrorResultFactory

object BooleanErrorHandler : Function1<Any, NetworkResult<Boolean>> {
    override fun invoke(o: Any) = ErrorResultFactory.create(
        o as Throwable,
        "it",
        o,
        Boolean::class.javaObjectType
    )
}
