/*
 * Wraps any value in a NetworkResult.Success tagged with the Boolean class, without checking the
 * value's type.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier

import by.dorrinix.core.network.NetworkResult

object BooleanSuccessMapper : (Any) -> Any {

    override fun invoke(value: Any) = NetworkResult.Success(
        Boolean::class.java, value
    )
}
