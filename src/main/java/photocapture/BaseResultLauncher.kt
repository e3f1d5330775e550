package photocapture

import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

abstract class BaseResultLauncher(
    caller: ActivityResultCaller, listener: IntentResultListener
) {
    /**
     * Registered during construction because AndroidX requires registration before the caller is
     * started; results without a data Intent never reach the listener.
     */
    val launcher: ActivityResultLauncher<Intent> =
        caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { listener.onResult(it) }
        }
}
