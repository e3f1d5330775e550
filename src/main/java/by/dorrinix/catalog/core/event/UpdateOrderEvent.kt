/*
 * Carries one non-null order key String, which data class equality compares by value.
 */
package by.dorrinix.catalog.core.event

data class UpdateOrderEvent(val orderKey: String)
