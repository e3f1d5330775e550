/*
 * Wraps a Boolean result in an Lce.Data tagged with the boxed java.lang.Boolean class.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.core.network.Lce

object BooleanSuccessMapper : (Boolean) -> Lce<Boolean> {

    override fun invoke(it: Boolean): Lce<Boolean> {
        return Lce.Data(Boolean::class.javaObjectType, it)
    }
}
