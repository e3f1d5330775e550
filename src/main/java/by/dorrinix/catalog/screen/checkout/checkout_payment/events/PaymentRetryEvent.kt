/*
 * An empty class whose instances differ from other events only by their type.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.events

class PaymentRetryEvent
