/*
 * Wraps a Throwable as a NetworkResult.Error typed ProductOffersContainerEntity to match
 * OffersSuccessWrapper; other input throws on the cast.
 */
package by.dorrinix.catalog.screen.product_offers

import by.dorrinix.core.network.NetworkResult
import catalog.product.offer.ProductOffersContainerEntity

object OffersErrorWrapper : (Any?) -> Any? {
    override fun invoke(it: Any?): Any {
        val error = it as Throwable
        return NetworkResult.Error<ProductOffersContainerEntity>(error)
    }
}
