/*
 * Pairs a product key with a subscribed flag, compared by value.
 */
package screen.events

data class SubscribeToLanriLiaUpdateEvent(val productKey: String, val subscribed: Boolean)
