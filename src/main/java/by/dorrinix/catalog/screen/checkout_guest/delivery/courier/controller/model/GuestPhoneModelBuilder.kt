package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model

import com.airbnb.epoxy.EpoxyController

/**
 * Builder of the guest phone card, in the form Epoxy generates for Kotlin: creates the model, lets
 * the block set its id and attributes, and adds it to the controller.
 */
inline fun EpoxyController.guestPhoneEntered(modelInitializer: GuestPhoneValidationModel_.() -> Unit) {
    GuestPhoneValidationModel_().apply(modelInitializer).addTo(this)
}
