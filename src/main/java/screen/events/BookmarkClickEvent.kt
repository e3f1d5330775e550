/*
 * Data class wrapping a Product, so equality compares the wrapped product.
 */
package screen.events

import by.dorrinix.catalog.core.backend.entity.product.Product

data class BookmarkClickEvent(val product: Product)
