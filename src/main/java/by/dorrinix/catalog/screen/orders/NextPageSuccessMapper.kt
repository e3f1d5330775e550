/*
 * Wraps a loaded CartOrdersEntity page in an Lce.Data; refreshOrders maps each getOrders emission
 * through it.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.core.network.Lce
import cart2.CartOrdersEntity

object NextPageSuccessMapper : (CartOrdersEntity) -> Lce<CartOrdersEntity> {

    override fun invoke(it: CartOrdersEntity): Lce<CartOrdersEntity> {
        return Lce.Data(CartOrdersEntity::class.java, it)
    }
}
