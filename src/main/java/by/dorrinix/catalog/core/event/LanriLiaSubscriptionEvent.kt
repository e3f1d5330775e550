/*
 * Pairs a subscription flag with a nullable key, so construction accepts a null key.
 */
package by.dorrinix.catalog.core.event

data class LanriLiaSubscriptionEvent(val isSubscribed: Boolean, val key: String?)
