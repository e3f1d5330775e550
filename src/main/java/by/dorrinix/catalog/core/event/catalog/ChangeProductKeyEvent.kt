/*
 * Immutable event payload carrying a product key string that may be null.
 */
package by.dorrinix.catalog.core.event.catalog

data class ChangeProductKeyEvent(val productKey: String?)
