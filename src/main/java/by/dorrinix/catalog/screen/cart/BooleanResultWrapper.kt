/*
 * Maps a success flag to a Boolean-typed Lce.Data holding that flag.
 */
package by.dorrinix.catalog.screen.cart

import by.dorrinix.core.network.Lce

object BooleanResultWrapper : (Boolean) -> Lce<Boolean> {

    override fun invoke(isSuccess: Boolean) =
        Lce.Data(Boolean::class.java, isSuccess)
}
