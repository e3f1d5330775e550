/*
 * Same mapping: any throwable becomes an Lce.Error with Boolean as its type.
 */
package by.dorrinix.catalog.screen.cart

import by.dorrinix.core.network.Lce

object ErrorAsBooleanChecker : (Throwable) -> Lce<Boolean> {

    override fun invoke(throwable: Throwable) =
        Lce.Error(throwable, Boolean::class.java)
}
