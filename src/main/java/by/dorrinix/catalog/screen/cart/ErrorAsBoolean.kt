/*
 * Wraps a throwable as an Lce.Error tagged with the Boolean type.
 */
package by.dorrinix.catalog.screen.cart

import by.dorrinix.core.network.Lce

object ErrorAsBoolean : (Throwable) -> Lce<Boolean> {

    override fun invoke(throwable: Throwable) =
        Lce.Error(throwable, Boolean::class.java)
}
