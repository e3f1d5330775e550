/*
 * CheckoutGuestModule is a bare class with no members or state.
 */
package by.dorrinix.catalog.core.di.checkout_guest

class CheckoutGuestModule
