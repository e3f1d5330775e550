/*
 * Turns a failed orders-page load into an Lce.Error tagged with CartOrdersEntity; refreshOrders
 * passes it to onErrorReturn.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.core.network.Lce
import cart2.CartOrdersEntity

object NextPageErrorMapper : (Throwable) -> Lce<CartOrdersEntity> {

    override fun invoke(it: Throwable): Lce<CartOrdersEntity> {
        return Lce.Error(it, CartOrdersEntity::class.java)
    }
}
