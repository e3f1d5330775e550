/*
 * Wraps a loaded ByPartsUrl unchanged in NetworkResult.Success with its class, the success side of
 * ByPartsUrlErrorMapper's result type.
 */
package by.dorrinix.catalog.screen.order_info

import by.dorrinix.catalog.core.backend.entity.cart.parts.ByPartsUrl
import by.dorrinix.core.network.NetworkResult

class ByPartsUrlResultMapper : Function1<ByPartsUrl, NetworkResult<ByPartsUrl>> {

    override fun invoke(source: ByPartsUrl) =
        NetworkResult.Success(ByPartsUrl::class.java, source)
}
