/*
 * Wraps any emitted value in Lce.Data tagged with Boolean's boxed class, as a stream map step.
 */
package by.dorrinix.catalog.screen.checkout.checkout_diff

import by.dorrinix.core.network.Lce

object BooleanMapper : (Any?) -> Any? {

    override fun invoke(it: Any?): Any {
        return Lce.Data(Boolean::class.javaObjectType, it)
    }
}
