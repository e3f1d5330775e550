/*
 * Holds the title as an Int rather than a String, with no value check.
 */
package by.dorrinix.catalog.core.event

data class ToolbarEvent(val title: Int)
