/*
 * Wraps a Boolean in a success result like the other wrapper, but declares a
 * NetworkResult<Boolean> return type.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.core.network.NetworkResult

object BooleanValueResultWrapper : Function1<Boolean, NetworkResult<Boolean>> {
    override fun invoke(it: Boolean) = NetworkResult.Success(Boolean::class.javaObjectType, it)
}
