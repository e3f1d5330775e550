/*
 * Data class holding an integer rating, so equality compares that value.
 */
package screen.events

data class RatingClickedEvent(val rating: Int)
