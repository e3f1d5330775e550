/*
 * Event payload holding one product, and data class equality compares that product.
 */
package by.dorrinix.catalog.screen.shop_products

import catalog.product.offer.ProductEntity

internal data class UpdateShopProductBookmarkEvent(@JvmField val product: ProductEntity)
