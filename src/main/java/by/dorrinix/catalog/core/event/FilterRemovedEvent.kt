/*
 * Carries a single Int filter position; no range check is applied on construction.
 */
package by.dorrinix.catalog.core.event

data class FilterRemovedEvent(val filterPosition: Int)
