/*
 * Handles taps on the two buttons of TwoFactorAuthActivity: index 0 asks the view model for a new
 * code, and any other index submits the typed code. Both paths hide the keyboard first.
 */
package by.dorrinix.authentication.feature.two_factor_auth

import android.view.View
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity.Companion.DEFAULT_INDEX
import by.dorrinix.catalog.R
import ui.util.getTextString
import ui.util.hideKeyboard

// index 0 requests a new code, any other index submits the entered code
class TwoFactorAuthClickListener(private val activity: TwoFactorAuthActivity, private val index: Int = DEFAULT_INDEX) : View.OnClickListener {

    override fun onClick(v: View) {
        when(index) {
            DEFAULT_INDEX -> {
                activity.hideKeyboard()
                activity.viewModel.getCode(null)
            }
            else -> {
                activity.hideKeyboard()
                // A blank or whitespace-only entry shows an error on the layout and sends nothing;
                // the activity's ViewErrorClearingWatcher clears that error on the next edit.
                if (activity.binding.smsCode.getTextString().trim().isEmpty())
                    activity.binding.smsCodeLayout.error = activity.getString(R.string.empty_secret_code)
                else {
                    // The value is trimmed again so the request gets the code without surrounding
                    // spaces.
                    val smsCode = activity.binding.smsCode.getTextString().trim().toString()
                    activity.viewModel.getCode(smsCode)
                }
            }
        }
    }
}
