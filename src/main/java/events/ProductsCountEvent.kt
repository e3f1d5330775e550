/*
 * Event carrying a product count as a plain Int value.
 */
package events

data class ProductsCountEvent(val productsCount: Int)
