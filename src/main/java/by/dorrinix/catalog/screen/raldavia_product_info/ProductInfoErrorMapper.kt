/*
 * Wraps a failed product load's Throwable in an Error tagged ProductShortOfferEntity, so the
 * stream carries a single NetworkResult type.
 */
package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.core.network.NetworkResult
import catalog.product.offer.ProductShortOfferEntity

object ProductInfoErrorMapper: (Any?) -> NetworkResult.Error<ProductShortOfferEntity> {
    override fun invoke(t: Any?): NetworkResult.Error<ProductShortOfferEntity> {
        return NetworkResult.Error(t as Throwable, ProductShortOfferEntity::class.java)
    }
}
