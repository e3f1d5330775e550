package photocapture

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

abstract class BaseResultLauncher(
    caller: ActivityResultCaller, listener: IntentResultListener
) {
    /**
     * Registered during construction because AndroidX requires registration before the caller is
     * started; only successful results reach the listener, with an empty Intent when none is returned.
     */
    val launcher: ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                listener.onResult(result.data ?: Intent())
            }
        }
}
