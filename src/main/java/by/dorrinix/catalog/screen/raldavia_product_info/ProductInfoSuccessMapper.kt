package by.dorrinix.catalog.screen.raldavia_product_info

import by.dorrinix.core.network.NetworkResult
import catalog.product.offer.ProductShortOfferEntity

/**
 * Wraps the result in Success. The loaded value is always the short offer.
 */
object ProductInfoSuccessMapper: (Any?) -> NetworkResult.Success<ProductShortOfferEntity> {
    override fun invoke(result: Any?): NetworkResult.Success<ProductShortOfferEntity> {
        return NetworkResult.Success(
                ProductShortOfferEntity::class.java,
                result as ProductShortOfferEntity
        )
    }
}
