/*
 * Wraps any Throwable as a NetworkResult.Error tagged with CartOrderEntity, so a failed cart order
 * request flows on as a value.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.core.network.NetworkResult
import cart2.CartOrderEntity

object CartOrderErrorMapper : Function1<Throwable, NetworkResult<CartOrderEntity>> {

    override fun invoke(it: Throwable): NetworkResult<CartOrderEntity> {
        return NetworkResult.Error(it, CartOrderEntity::class.java)
    }
}
