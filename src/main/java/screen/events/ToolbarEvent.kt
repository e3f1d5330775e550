/*
 * Holds an integer title, not text, so equality compares that number.
 */
package screen.events

data class ToolbarEvent(val title: Int)
