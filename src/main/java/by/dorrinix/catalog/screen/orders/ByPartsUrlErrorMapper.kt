/*
 * Turns any Throwable into an Lce.Error tagged with the ByPartsUrl class, the shape onErrorReturn
 * needs.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.core.network.Lce

object ByPartsUrlErrorMapper : (Throwable) -> Lce<ByPartsUrl> {

    override fun invoke(it: Throwable): Lce<ByPartsUrl> {
        return Lce.Error(it, ByPartsUrl::class.java)
    }
}
