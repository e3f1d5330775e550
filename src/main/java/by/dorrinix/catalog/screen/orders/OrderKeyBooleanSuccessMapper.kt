/*
 * Wraps a Boolean in an Lce.Data tagged with the boxed java.lang.Boolean class.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.core.network.Lce

object OrderKeyBooleanSuccessMapper : (Boolean) -> Lce<Boolean> {

    override fun invoke(it: Boolean): Lce<Boolean> {
        return Lce.Data(Boolean::class.javaObjectType, it)
    }

}
