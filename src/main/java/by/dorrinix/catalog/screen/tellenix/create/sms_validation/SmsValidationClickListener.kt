/*
 * Handles a click in the SMS step by its type: 1 closes the host activity, while 0 and any other
 * value ask the presenter for a new code.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import android.view.View

class SmsValidationClickListener(
        private val fragment: TellenixSmsValidationFragment,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> fragment.presenter.getNewCode()
            1 -> fragment.activity?.finish()
            else -> fragment.presenter.getNewCode()
        }
    }
}
