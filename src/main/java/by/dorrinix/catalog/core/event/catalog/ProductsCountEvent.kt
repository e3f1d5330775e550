/*
 * Immutable event payload carrying a product count as a plain integer.
 */
package by.dorrinix.catalog.core.event.catalog

data class ProductsCountEvent(val productsCount: Int)
