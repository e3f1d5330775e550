/*
 * Routes each outcome of a read or save back into its SmartLockController, choosing the branch by
 * the mode fixed at construction. One class serves as the Task failure listener, the cancel
 * listener and the activity-result callback. Read outcomes cancel the controller's timeout, set
 * its state back to IDLE and tell readListener what was found. Save results, and failures in modes
 * other than 0, go to saveListener.
 */
package by.dorrinix.authentication.core.smartlock

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

// mode: 0 read failure, 1 read cancellation, 2 read result, 3 save result;
// failure listeners with any other mode report a failed save.
class SmartLockResultCallback(private val owner: SmartLockController, private val mode: Int) :
    OnFailureListener,
    OnCanceledListener,
    ActivityResultCallback<ActivityResult> {

    override fun onFailure(e: Exception) {
        when (mode) {
            0 -> {
                // This check stops a failure that arrives after the timeout, or after another
                // outcome, from being reported a second time.
                if (owner.state != SmartLockController.State.IDLE) {
                    owner.handler.removeCallbacks(owner.timeoutRunnable)
                    owner.state = SmartLockController.State.IDLE
                    owner.readListener.onCredentialsUnavailable()
                }
            }
            else -> {
                // The failure is logged first; then the state is reset and the save is reported as
                // failed.
                Timber.e(e)
                owner.state = SmartLockController.State.IDLE
                owner.saveListener.onSaveFailed()
            }
        }
    }

    override fun onCanceled() {
        // This runs as a read cancellation whatever the mode is.
        if (owner.state != SmartLockController.State.IDLE) {
            owner.handler.removeCallbacks(owner.timeoutRunnable)
            owner.state = SmartLockController.State.IDLE
            owner.readListener.onCredentialsUnavailable()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            2 -> {
                // The picker's result is not checked against state, so it is delivered even if the
                // request has already gone IDLE.
                owner.handler.removeCallbacks(owner.timeoutRunnable)
                val readListener = owner.readListener
                try {
                    // A parse failure raises ApiException, which is reported below as no
                    // credential.
                    val credential = owner.credentialsClient.getSignInCredentialFromIntent(result.data)
                    owner.state = SmartLockController.State.IDLE
                    val credentialId = credential.id
                    owner.credentialId = credentialId
                    // A null id or password, as with a Google account pick that has no saved
                    // password, arrives as an empty string.
                    readListener.onCredentialsRetrieved(
                        credentialId = credentialId.orEmpty(),
                        password = credential.password.orEmpty()
                    )
                } catch (e: ApiException) {
                    owner.state = SmartLockController.State.IDLE
                    readListener.onCredentialsUnavailable()
                }
            }
            else -> {
                val saveListener = owner.saveListener
                // Any result code other than RESULT_OK, including a dismissed dialog, counts as a
                // failed save.
                if (result.resultCode == Activity.RESULT_OK) {
                    owner.state = SmartLockController.State.IDLE
                    saveListener.onSaveSucceeded()
                } else {
                    owner.state = SmartLockController.State.IDLE
                    saveListener.onSaveFailed()
                }
            }
        }
    }
}
