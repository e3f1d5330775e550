/*
 * Wraps one Product; as a data class, equality follows the product's own equals.
 */
package by.dorrinix.catalog.core.event

import by.dorrinix.catalog.core.backend.entity.product.Product

data class BookmarkClickEvent(val product: Product)
