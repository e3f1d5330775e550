/*
 * Declares a class with no fields or members, so only its type distinguishes it.
 */
package by.dorrinix.catalog.screen.checkout.delivery.events

class DeliveryDataEvent
