/*
 * Carries a nullable product id, key and category plus a removal flag.
 */
package screen.events

data class ComparisonUpdateEvent(val productId: Long?, val productKey: String?, val productCategory: String?, val isRemove: Boolean)
