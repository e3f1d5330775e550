/*
 * Launches the pending intent from a password-save result through the controller's saveLauncher,
 * so the dialog's outcome reaches SmartLockResultCallback in mode 3.
 */
package by.dorrinix.authentication.core.smartlock

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.SavePasswordResult

class SaveResolutionHandler(private val controller: SmartLockController) :
    Function1<SavePasswordResult, Unit> {

    override fun invoke(result: SavePasswordResult) {
        controller.saveLauncher
            .launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
    }
}
