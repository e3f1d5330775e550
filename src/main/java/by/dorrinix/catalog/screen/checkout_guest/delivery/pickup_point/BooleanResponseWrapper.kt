/*
 * Wraps a Boolean response as NetworkResult.Success, tagged with the boxed Boolean class. Input of
 * any other type makes the cast throw.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point

import by.dorrinix.core.network.NetworkResult

object BooleanResponseWrapper : Function1<Any, NetworkResult<Boolean>> {
	override fun invoke(o: Any): NetworkResult<Boolean> {
		return NetworkResult.Success(Boolean::class.javaObjectType, o as Boolean)
	}
}
