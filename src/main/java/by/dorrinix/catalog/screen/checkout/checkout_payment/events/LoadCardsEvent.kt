/*
 * Holds no fields, so receivers can tell it apart only by its type.
 */
package by.dorrinix.catalog.screen.checkout.checkout_payment.events

class LoadCardsEvent
