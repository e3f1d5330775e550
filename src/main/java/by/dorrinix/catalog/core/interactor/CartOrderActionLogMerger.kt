/*
 * Takes a cart order and a list, and returns a copy of the order whose action log is replaced by
 * that list.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrder

object CartOrderActionLogMerger : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, l: Any?): Any? {
        return (o as CartOrder).copy(actionLog = l as List<Nothing>)
    }
}
