/*
 * Handles a tap on a button of the SMS validation screen. It picks the action from the mode fixed
 * at construction and calls back into SmsValidationActivity to either request or verify a code.
 */
package by.dorrinix.authentication.feature.sms_validation

import android.view.View
import by.dorrinix.catalog.R
import by.dorrinix.core.common.widget.TextInputEditTextAutofill
import by.dorrinix.core.common.widget.inputlayout.OnlinerInputLayout
import ui.util.hideKeyboard
import ui.util.isTextEmpty

class ButtonClickListener(
    val activity: SmsValidationActivity,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Mode 0 requests a code for the entered phone, any other mode verifies the code
            0 -> {
                activity.hideKeyboard()
                with(activity) {
                    // An empty phone field puts the empty-phone error on its layout and skips the
                    // request. The keyboard is hidden first in both branches.
                    if ((binding.phone as TextInputEditTextAutofill).isTextEmpty()) {
                        binding.phoneLayout.setError(R.string.empty_phone)
                    } else {
                        requestSmsCode()
                    }
                }
            }
            else -> {
                activity.hideKeyboard()
                activity.verifySmsCode()
            }
        }
    }
}
