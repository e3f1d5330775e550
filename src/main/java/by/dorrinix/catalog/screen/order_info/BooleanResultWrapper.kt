/*
 * Wraps a Boolean in NetworkResult.Success, tagged with the boxed java.lang.Boolean class.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.core.network.NetworkResult

class BooleanResultWrapper : Function1<Boolean, NetworkResult<Boolean>> {

    override fun invoke(value: Boolean) = NetworkResult.Success(Boolean::class.javaObjectType, value)
}
