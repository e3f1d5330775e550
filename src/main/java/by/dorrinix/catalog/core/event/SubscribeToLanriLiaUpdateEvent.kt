package by.dorrinix.catalog.core.event

/**
 * Key and flag are both non-null, unlike LanriLiaSubscriptionEvent, whose key is nullable.
 */
data class SubscribeToLanriLiaUpdateEvent(val productKey: String, val subscribed: Boolean)
