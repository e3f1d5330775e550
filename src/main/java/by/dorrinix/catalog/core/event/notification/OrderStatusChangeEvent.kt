/*
 * Immutable event payload carrying a non-null order key string.
 */
package by.dorrinix.catalog.core.event.notification

data class OrderStatusChangeEvent(val orderKey: String)
