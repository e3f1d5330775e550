/*
 * Declares no properties, so a receiver can match it only on its class.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.events

class PaymentDataEvent
