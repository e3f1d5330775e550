/*
 * Wraps an order response in Lce.Data tagged with CartOrderEntity's class for the success path.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import cart2.CartOrderEntity
import by.dorrinix.core.network.Lce

object OrderResponseMapper : (Any?) -> Any? {

    override fun invoke(it: Any?): Any {
        return Lce.Data(CartOrderEntity::class.java, it)
    }
}
