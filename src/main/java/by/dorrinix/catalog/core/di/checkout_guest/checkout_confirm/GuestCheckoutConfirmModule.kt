/*
 * Declares a memberless class that the confirm presenter factory takes in its constructor.
 */
package by.dorrinix.catalog.core.di.checkout_guest.checkout_confirm

class GuestCheckoutConfirmModule
