/*
 * Carries only a Long product id, which equals and hashCode compare by value.
 */
package by.dorrinix.catalog.core.event

data class ComparisonClickEvent(val productId: Long)
