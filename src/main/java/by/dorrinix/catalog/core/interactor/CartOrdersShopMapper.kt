/*
 * Rebuilds a cart orders result so that the shop of each new order carries the order processing
 * info of the matching freshly loaded shop, leaving orders in any other status untouched.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import by.dorrinix.catalog.core.backend.entity.shop.Shop

/**
 * Puts the order processing info of the loaded shops into the shops of new orders.
 */
class CartOrdersShopMapper(private val cartOrdersResult: CartOrdersResult) :
    Function1<List<Shop>, CartOrdersResult> {

    override fun invoke(shops: List<Shop>): CartOrdersResult {
        val orders = ArrayList<CartOrder>()
        // A null orders list yields a result with an empty list rather than null.
        for (order in cartOrdersResult.orders ?: emptyList()) {
            if (order.status != CartOrderStatus.NEW) {
                orders.add(order)
                continue
            }
            val loadedShop = shops.firstOrNull { shop ->
                val orderShop = order.shop
                // Orders without a shop never match, so loadedShop stays null for them.
                orderShop != null && shop.id == orderShop.id
            }
            // With no loaded shop of the same id, orderProcessing becomes null; a null shop stays
            // null.
            val shop = order.shop?.copy(orderProcessing = loadedShop?.orderProcessing)
            orders.add(order.copy(shop = shop))
        }
        return cartOrdersResult.copy(orders = orders)
    }
}
