/*
 * Declares an empty class with no fields, methods or state.
 */
package by.dorrinix.catalog.screen.checkout_guest.courier

class GuestCourierDeliveryStorage
