package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.CartOrderActionLog

/**
 * Combines an order with its action log into a copied order.
 */
object CartOrderWithActionLog : (CartOrder, List<*>) -> CartOrder {
    override fun invoke(order: CartOrder, actionLog: List<*>): CartOrder {
        return order.copy(actionLog = actionLog as List<CartOrderActionLog>?)
    }
}
