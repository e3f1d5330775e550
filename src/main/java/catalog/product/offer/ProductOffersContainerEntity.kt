/*
 * Pairs a list of primary product offers with a separate offers container.
 */
package catalog.product.offer

import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer

data class ProductOffersContainerEntity(val primary: List<ProductOfferEntity>,
                                        val offersContainer: OffersContainer)
