/*
 * Pairs a list of mapped offer entities with a backend OffersContainer.
 */
package by.dorrinix.catalog.core.mapping.entity.product

import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer

data class ProductOffersContainerEntity(
    val primary: List<ProductOfferEntity>,
    val offersContainer: OffersContainer
)
