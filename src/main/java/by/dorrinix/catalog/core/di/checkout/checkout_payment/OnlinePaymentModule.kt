/*
 * Declares an empty class that the online payment presenter factory takes as its first argument.
 */
package by.dorrinix.catalog.core.di.checkout.checkout_payment

class OnlinePaymentModule
