/*
 * Wraps a loaded ByPartsUrl in an Lce.Data tagged with its class, the success half of a map and
 * onErrorReturn pair.
 */
package by.dorrinix.catalog.screen.orders

import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.core.network.Lce

object ByPartsUrlSuccessMapper : (ByPartsUrl) -> Lce<ByPartsUrl> {

    override fun invoke(it: ByPartsUrl): Lce<ByPartsUrl> {
        return Lce.Data(ByPartsUrl::class.java, it)
    }

}
