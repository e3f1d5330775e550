/*
 * Zip function that copies the order with the action log set as actionLogNew, casting the list
 * elements unchecked.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder
import by.dorrinix.catalog.core.backend.entity.cart.status_log.CartOrderActionLogNew

object CartOrderWithActionLog : (CartOrder, List<*>) -> CartOrder {
    override fun invoke(order: CartOrder, actionLog: List<*>): CartOrder {
        return order.copy(actionLogNew = actionLog as List<CartOrderActionLogNew>?)
    }
}
