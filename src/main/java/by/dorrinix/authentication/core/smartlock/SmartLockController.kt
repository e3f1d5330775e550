/*
 * Reads saved sign-in credentials through the Google Identity sign-in client and holds the
 * launchers for its system dialogs. requestCredentials marks the controller BUSY, arms a timeout
 * on the main looper and starts beginSignIn. A successful start launches the picker through
 * readLauncher, and the picker's result comes back in SmartLockResultCallback mode 2. The state
 * field is the shared guard: the timeout, failure, cancel and send-error paths report unavailable
 * only while state is not IDLE, and each of them sets it back to IDLE. Saves reach saveLauncher
 * through SaveResolutionHandler.
 */
package by.dorrinix.authentication.core.smartlock

import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import by.dorrinix.authentication.AccountManagerInjector
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import java.util.concurrent.TimeUnit

class SmartLockController(
    val activity: AppCompatActivity,
    val readListener: CredentialReadListener,
    val saveListener: CredentialSaveListener
) {

    /**
     * BUSY is set only by requestCredentials, and read and save outcomes set the state back to
     * IDLE.
     */
    object State {
        const val IDLE = 1
        const val BUSY = 2
    }

    /**
     * Holds the id from the last credential read through readLauncher; it is null until one
     * arrives.
     */
    var credentialId: String? = null

    val credentialsClient = Identity.getSignInClient(activity)

    /**
     * Runs the timeout on the main looper, the same thread as the activity-bound task listeners.
     */
    val handler = Handler(Looper.getMainLooper())

    var state = State.IDLE

    /**
     * A read with no answer after the timeout is reported as unavailable.
     */
    val timeoutRunnable = Runnable {
        if (state != State.IDLE) {
            state = State.IDLE
            readListener.onCredentialsUnavailable()
        }
    }

    /**
     * Both launchers are registered at construction, so the controller must be created before the
     * activity reaches STARTED; otherwise registerForActivityResult throws.
     */
    val readLauncher =
        activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            SmartLockResultCallback(this, 2)
        )
    val saveLauncher: ActivityResultLauncher<IntentSenderRequest> = activity.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        SmartLockResultCallback(this, 3)
    )

    fun requestCredentials() {
        state = State.BUSY
        // 45 s is 45 000 ms. The runnable is removed once the picker launches or an outcome
        // arrives.
        handler.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(45L))

        // If there is no Google auth config, the server client id is an empty string.
        val serverClientId = AccountManagerInjector.config.googleAuthConfig?.serverClientId.orEmpty()

        // Saved passwords, and Google accounts already used with this app, picked automatically
        // when there is exactly one.
        val credentialsRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(serverClientId)
                    .setFilterByAuthorizedAccounts(true)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()
        val task = credentialsClient.beginSignIn(credentialsRequest)

        val onRequestSucceeded: (BeginSignInResult) -> Unit = { result ->
            if (state != State.IDLE) {
                try {
                    readLauncher.launch(IntentSenderRequest.Builder(result.pendingIntent.intentSender).build())
                    // The timeout is cancelled only after the launch succeeds; from then on, only
                    // the picker's result ends the read.
                    handler.removeCallbacks(timeoutRunnable)
                } catch (e: IntentSender.SendIntentException) {
                    handler.removeCallbacks(timeoutRunnable)
                    state = State.IDLE
                    readListener.onCredentialsUnavailable()
                }
            }
        }

        // Listeners run on the main thread and are bound to the activity lifecycle. Failure and
        // cancellation reuse SmartLockResultCallback in modes 0 and 1 and share its IDLE guard.
        task.addOnSuccessListener(activity) { result -> onRequestSucceeded(result) }
        task.addOnFailureListener(activity, SmartLockResultCallback(this, 0))
        task.addOnCanceledListener(activity, SmartLockResultCallback(this, 1))
    }
}
