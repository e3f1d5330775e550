/*
 * Exposes the module that createModule builds from GuestPickupPointDeliveryModuleDefinition.
 */
package app.checkout_guest.di

import dsl.KoinContext.createModule

val guestPickupPointDeliveryModule = createModule(GuestPickupPointDeliveryModuleDefinition)
