/*
 * Turns a Throwable into a NetworkResult<ByPartsUrl> through ErrorResultFactory.create, passing
 * the throwable twice, a fixed label and the ByPartsUrl class.
 */
package by.dorrinix.catalog.screen.order_info

import results.ErrorResultFactory
import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.core.network.NetworkResult

class ByPartsUrlErrorMapper : Function1<Throwable, NetworkResult<ByPartsUrl>> {

    override fun invoke(source: Throwable) =
        ErrorResultFactory.create(source, "it", source, ByPartsUrl::class.java)
}
