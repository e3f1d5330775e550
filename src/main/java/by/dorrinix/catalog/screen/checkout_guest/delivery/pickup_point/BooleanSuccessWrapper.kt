/*
 * Does the same as BooleanResponseWrapper: it casts the input to Boolean and wraps it in a Success
 * result.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.core.network.NetworkResult

object BooleanSuccessWrapper : Function1<Any, NetworkResult<Boolean>> {
    override fun invoke(o: Any) = NetworkResult.Success(Boolean::class.javaObjectType, o as Boolean)
}
