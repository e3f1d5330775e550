package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model

/**
 * The steps of the guest phone card, as the controllers keep them in GuestPhoneData.state:
 * 1 - phone input, 2 - SMS code input, 3 - phone validated.
 */
object GuestPhoneValidationType {
    const val PHONE = 1
    const val CODE = 2
    const val SUCCESS = 3
}
