/*
 * Handles the phone card's change-phone tap: stops the holder's timer, if any, then tells the
 * card's listener, when one is set.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model

import android.view.View

import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel.GuestPhoneHolder
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel.GuestPhoneListener

/**
 * The phone card's "change phone" button (case 11 of the merged CartItemClickListener).
 */
class GuestPhoneChangeClickListener(val target: GuestPhoneHolder, val argument: GuestPhoneListener?) : View.OnClickListener {

    override fun onClick(v: View) {
        // Cancelling, clearing and unflagging the timer together keeps the holder's three timer
        // fields consistent before the listener reacts.
        target.timer?.cancel()
        target.timer = null
        target.timerStarted = false
        argument?.onChangePhone()
    }
}
