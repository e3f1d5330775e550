/*
 * Turns a failed single-order load into an Lce.Error tagged with CartOrderEntity, for
 * reloadOrder's onErrorReturn.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.core.network.Lce
import cart2.CartOrderEntity

object OrderErrorMapper : (Throwable) -> Lce<CartOrderEntity> {

    override fun invoke(it: Throwable): Lce<CartOrderEntity> {
        return Lce.Error(it, CartOrderEntity::class.java)
    }
}
