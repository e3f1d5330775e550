/*
 * Declares an empty class that the confirm presenter factory takes as its first constructor
 * argument.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_confirm

class CheckoutConfirmModule
