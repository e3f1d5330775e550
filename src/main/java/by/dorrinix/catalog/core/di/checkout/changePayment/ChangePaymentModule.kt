/*
 * An empty class with no members; the payment-change presenter factory holds an instance.
 */
package by.dorrinix.catalog.core.di.checkout.changePayment

class ChangePaymentModule
