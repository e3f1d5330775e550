/*
 * Data class holding one shop position, so equality compares that integer.
 */
package screen.events

data class ShopClickedEvent(val position: Int)
