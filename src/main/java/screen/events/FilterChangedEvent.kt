/*
 * Pairs a filter position with its checked state, compared by value.
 */
package screen.events

data class FilterChangedEvent(val filterPosition: Int, val isChecked: Boolean)
