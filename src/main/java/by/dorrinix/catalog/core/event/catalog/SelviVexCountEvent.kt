/*
 * Immutable event payload carrying a single integer count named selviVexCount.
 */
package by.dorrinix.catalog.core.event.catalog

data class SelviVexCountEvent(val selviVexCount: Int)
