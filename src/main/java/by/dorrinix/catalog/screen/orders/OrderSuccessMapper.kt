/*
 * Wraps a reloaded CartOrderEntity in an Lce.Data; reloadOrder maps each getOrder emission through
 * it.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.core.network.Lce
import cart2.CartOrderEntity

object OrderSuccessMapper : (CartOrderEntity) -> Lce<CartOrderEntity> {

    override fun invoke(it: CartOrderEntity): Lce<CartOrderEntity> {
        return Lce.Data(CartOrderEntity::class.java, it)
    }

}
