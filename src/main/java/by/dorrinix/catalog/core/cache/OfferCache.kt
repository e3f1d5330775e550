/*
 * Mutable holder for a product, offer, shop and label. Each starts null, and any caller may
 * overwrite it.
 */
package by.dorrinix.catalog.core.cache

import by.dorrinix.catalog.core.backend.entity.offer.Offer
import by.dorrinix.catalog.core.backend.entity.product.Product
import by.dorrinix.catalog.core.backend.entity.shop.Shop

class OfferCache {
    var product: Product? = null
    var offer: Offer? = null
    var shop: Shop? = null
    var label: String? = null
}
