/*
 * Same mapping: a success flag becomes a Boolean-typed Lce.Data.
 */
package by.dorrinix.catalog.screen.cart

import by.dorrinix.core.network.Lce

object BooleanResultWrapperCopy : (Boolean) -> Lce<Boolean> {

    override fun invoke(isSuccess: Boolean) =
        Lce.Data(Boolean::class.java, isSuccess)
}
