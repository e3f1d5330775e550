/*
 * Handles clicks on two controls of the guest phone validation card, with the private mode field
 * choosing the action. The two public constructors differ only in parameter order: holder first
 * gives mode 0 (resend code), data first gives mode 1 (accept phone). On click, resend clears
 * holder.timerStarted and passes data.phone to the listener. Accept passes the field's current
 * text, but only while data.state is PHONE.
 */
package by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model

import android.view.View

import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel.GuestPhoneData
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel.GuestPhoneHolder
import by.dorrinix.catalog.screen.checkout_guest.delivery.courier.controller.model.GuestPhoneValidationModel.GuestPhoneListener

import ui.util.textString

class GuestPhoneClickListener private constructor(
        val mode: Int,
        val data: GuestPhoneData,
        val holder: GuestPhoneHolder,
        val listener: GuestPhoneListener?
) : View.OnClickListener {

    // Resends the SMS code
    constructor(holder: GuestPhoneHolder, listener: GuestPhoneListener?, data: GuestPhoneData) :
            this(0, data, holder, listener)

    // Accepts the entered phone number
    constructor(data: GuestPhoneData, holder: GuestPhoneHolder, listener: GuestPhoneListener?) :
            this(1, data, holder, listener)

    /**
     * Any mode other than 0 takes the accept branch, so only the two constructors decide
     * behaviour.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The CODE branch of bind starts a countdown only while timerStarted is false, so
                // clearing it here lets the next CODE bind start a fresh resend countdown.
                holder.timerStarted = false
                listener?.onResendCode(data.phone)
            }
            else -> {
                // In CODE and SUCCESS the click does nothing, even though bind attaches this
                // listener to acceptPhone in every state.
                if (data.state == GuestPhoneValidationType.PHONE) {
                    holder.phone.requestFocus()
                    listener?.onAcceptPhone(holder.phone.textString)
                }
            }
        }
    }
}
