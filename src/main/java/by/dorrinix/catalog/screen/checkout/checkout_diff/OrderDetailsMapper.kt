/*
 * Wraps an emitted credit card entity in Lce.Data tagged with its class.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import by.dorrinix.core.network.Lce
import u7.CreditCardEntity

object OrderDetailsMapper : (Any?) -> Any? {

    override fun invoke(it: Any?): Any {
        return Lce.Data(CreditCardEntity::class.java, it)
    }
}
