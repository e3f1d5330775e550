/*
 * Data class carrying only a filter position, so equality compares that number.
 */
package screen.events

data class FilterRemovedEvent(val filterPosition: Int)
