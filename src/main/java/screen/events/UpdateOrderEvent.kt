/*
 * Data class carrying an order key string, so equality compares it.
 */
package screen.events

data class UpdateOrderEvent(val orderKey: String)
