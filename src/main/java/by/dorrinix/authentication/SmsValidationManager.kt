/*
 * Launches the SMS validation screen for a result and passes a successful result on to the one
 * registered listener. startValidation starts SmsValidationActivity with the phone number under
 * request code 47. The host activity must then forward its own onActivityResult arguments here,
 * and onSmsValidated runs only for code 47 with RESULT_OK.
 */
package by.dorrinix.authentication

import android.app.Activity
import android.content.Intent
import by.dorrinix.authentication.feature.sms_validation.SmsValidationActivity

class SmsValidationManager {

    private var listener: ValidateChangeListener? = null

    /** The held listener; the base screens clear it (null) when they are destroyed. */
    var validateChangeListener: ValidateChangeListener?
        get() = listener
        /**
         * The JVM name is changed because the generated setter would otherwise clash with the
         * explicit setValidateChangeListener function, which has the same JVM signature.
         */
        @JvmName("replaceValidateChangeListener") set(value) { listener = value }

    companion object {
        var instance: SmsValidationManager? = null
    }

    interface ValidateChangeListener {
        fun onSmsValidated()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // 47 is the request code used when starting the SMS validation screen
        when (requestCode) {
            47 -> if (resultCode == Activity.RESULT_OK) {
                // If no listener is held, a successful result is dropped silently.
                listener?.run {
                    onSmsValidated()
                }
            }
        }
    }

    fun setValidateChangeListener(validateChangeListener: ValidateChangeListener) {
        this.listener = validateChangeListener
    }

    fun startValidation(activity: Activity, phone: String?) {
        val intent = Intent(activity, SmsValidationActivity::class.java)
        intent.putExtra("phone", phone)
        activity.startActivityForResult(intent, 47)
    }

}
