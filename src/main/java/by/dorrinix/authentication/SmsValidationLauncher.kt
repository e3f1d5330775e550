/*
 * Starts SmsValidationActivity with the phone number in the "phone" extra, and turns the
 * activity's result into one of two callbacks. The launcher is registered while this object is
 * built. The caller must therefore set the callbacks, through setCallbacks or the properties,
 * before calling launchSmsValidation. After any result both callbacks are cleared, so each pair
 * fires at most once.
 */
package by.dorrinix.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import by.dorrinix.authentication.feature.sms_validation.SmsValidationActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

class SmsValidationLauncher(activityCaller: ActivityResultCaller) {
    private val smsLauncher: ActivityResultLauncher<Intent>?

    var onSuccessCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null

    init {
        smsLauncher = activityCaller.registerForActivityResult(StartActivityForResult()) { act ->
            if (act != null && act.resultCode == Activity.RESULT_OK) {
                onSuccessCallback?.invoke()
            } else if (act?.resultCode == Activity.RESULT_CANCELED) {
                onCancelCallback?.invoke()
            }
            // This runs for every result code, so a code other than OK or CANCELED fires neither
            // callback but still discards both.
            onSuccessCallback = null;
            onCancelCallback = null;
        }
    }

    fun clearCallbacks() {
        onSuccessCallback = null
        onCancelCallback = null
    }

    fun setCallbacks(onSuccess: (() -> Unit)?, onCancel: (() -> Unit)?) {
        onSuccessCallback = onSuccess
        onCancelCallback = onCancel
    }

    fun launchSmsValidation(context: Context, phone: String?) {
        val intent = Intent(context, SmsValidationActivity::class.java)
        intent.putExtra("phone", phone)
        smsLauncher?.launch(intent)
    }
}
