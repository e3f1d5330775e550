/*
 * Event-bus message with true while checkout progress shows and false when it is hidden.
 */
package by.dorrinix.catalog.screen.checkout

data class CheckoutLockSelectorEvent(val lock: Boolean)
