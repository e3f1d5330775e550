/*
 * Wraps one Throwable in a data class, so two events compare equal when their errors do.
 */
package by.dorrinix.catalog.screen.checkout.delivery.events

data class DeliveryErrorEvent(val error: Throwable)
