/*
 * Carries one Throwable, fixed at construction and readable through the error property.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.events

class PaymentErrorEvent(val error: Throwable)
