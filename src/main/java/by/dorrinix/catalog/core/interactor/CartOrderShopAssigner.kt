/*
 * Completes a cart order that is still NEW by looking up its shop through the holder's shop model
 * and copying it in. Orders in any other status pass through unchanged.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus

class CartOrderShopAssigner(
    private val holder: CartShopHolder
) : (Any?) -> Any? {

    override fun invoke(r: Any?): Any? {
        val order = r as CartOrder
        if (order.status == CartOrderStatus.NEW) {
            // blockingLast blocks the current thread until the shop stream completes. A missing
            // shop id is sent as 0, and an empty result makes shops[0] throw.
            val shops = holder.shopModel.getShops(listOf(order.shop?.id ?: 0L)).blockingLast()
            return order.copy(shop = shops[0])
        }
        return order
    }
}
