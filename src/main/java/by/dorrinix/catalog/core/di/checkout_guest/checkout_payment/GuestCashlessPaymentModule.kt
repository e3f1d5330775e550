/*
 * Declares a memberless class that the cashless presenter factory takes in its constructor.
 */
package by.dorrinix.catalog.core.di.checkout_guest.checkout_payment

class GuestCashlessPaymentModule
