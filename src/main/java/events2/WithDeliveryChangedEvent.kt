/*
 * Carries a single delivery flag; data-class equality compares that flag.
 */
package events2

data class WithDeliveryChangedEvent(val withDelivery: Boolean)
