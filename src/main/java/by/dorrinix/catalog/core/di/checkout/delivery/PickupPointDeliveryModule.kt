/*
 * Declares an empty class whose instance the pickup-point presenter factory null-checks.
 */
package by.dorrinix.catalog.core.di.checkout.delivery

class PickupPointDeliveryModule
