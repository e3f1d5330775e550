/*
 * Wraps each loaded CartOrderEntity in a NetworkResult.Success carrying its class, the same result
 * type the error mapper produces.
 */
package by.dorrinix.catalog.screen.checkout_guest.checkout_diff

import by.dorrinix.core.network.NetworkResult
import cart2.CartOrderEntity

object CartOrderLceMapper : Function1<CartOrderEntity, NetworkResult<CartOrderEntity>> {

    override fun invoke(it: CartOrderEntity): NetworkResult<CartOrderEntity> {
        return NetworkResult.Success(CartOrderEntity::class.java, it)
    }
}
