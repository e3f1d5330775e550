/*
 * Wraps a Boolean in a success network result tagged with the boxed Boolean class, returned as
 * Any.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.core.network.NetworkResult

object BooleanResultWrapper : Function1<Boolean, Any> {
    override fun invoke(it: Boolean) = NetworkResult.Success(Boolean::class.javaObjectType, it)
}
