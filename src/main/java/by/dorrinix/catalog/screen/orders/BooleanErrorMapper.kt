/*
 * Wraps any Throwable in an Lce.Error tagged with the boxed Boolean class.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.core.network.Lce

object BooleanErrorMapper : (Throwable) -> Lce<Boolean> {

    override fun invoke(it: Throwable): Lce<Boolean> {
        return Lce.Error(it, Boolean::class.javaObjectType)
    }
}
