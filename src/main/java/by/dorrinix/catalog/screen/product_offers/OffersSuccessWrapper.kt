/*
 * Wraps any value as NetworkResult.Success typed ProductOffersContainerEntity; the generic cast is
 * unchecked, so a wrong payload fails only where it is read.
 */
package by.dorrinix.catalog.screen.product_offers

import by.dorrinix.core.network.NetworkResult
import catalog.product.offer.ProductOffersContainerEntity

object OffersSuccessWrapper : (Any?) -> Any? {
    override fun invoke(data: Any?): Any {
        return NetworkResult.Success(data) as NetworkResult<ProductOffersContainerEntity>
    }
}
