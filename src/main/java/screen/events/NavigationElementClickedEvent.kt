/*
 * Data class holding one element position, so equality compares that integer.
 */
package screen.events

data class NavigationElementClickedEvent(val elementPosition: Int)
