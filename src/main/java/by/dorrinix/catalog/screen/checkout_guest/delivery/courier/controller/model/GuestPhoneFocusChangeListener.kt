package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model

import android.view.View

/**
 * The phone field's focus listener (case 1 of the merged AddDeliveryFocusChangeHandler): gaining
 * focus tells the card's listener; a null listener does nothing.
 */
class GuestPhoneFocusChangeListener(private val listener: GuestPhoneValidationModel.GuestPhoneListener?) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            listener?.onConfirm()
        }
    }
}
