/*
 * Wraps a Boolean in a successful NetworkResult typed with the boxed java.lang.Boolean class.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.core.network.NetworkResult

object BooleanDataMapper : (Boolean) -> NetworkResult<Boolean> {
    override fun invoke(t: Boolean): NetworkResult<Boolean> {
        return NetworkResult.Success(Boolean::class.javaObjectType, t)
    }
}
