/*
 * Builds a short offer entity from a product. Product fields are combined with the offer id, shop
 * id, offer price and raldavia entity that are fixed at construction.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.price.PriceContainer
import by.dorrinix.catalog.core.backend.entity.product.Product
import app.raldavia.entity.RaldaviaEntity
import catalog.product.offer.ProductShortOfferEntity

class ProductItemMapper(
    private val interactor: CatalogContext, private val raldavia: RaldaviaEntity?,
    private val offerId: String, private val shopId: Long, private val offerPrice: PriceContainer?
) : ((Product) -> ProductShortOfferEntity) {
	/**
	 * Missing reviews give a rating and count of zero. Missing images, manufacturer or schema pass
	 * null. The boolean argument is always false.
	 */
	override fun invoke(product: Product) =
	    ProductShortOfferEntity(
			product.id,
			shopId,
			product.key,
			offerId,
			product.images?.header,
			product.extendedName,
			product.reviews?.ratingInt ?: 0,
			product.reviews?.count ?: 0,
			product.description,
			raldavia,
			offerPrice,
			false,
			product.manufacturer?.key,
			product.schema?.key
			)
}
