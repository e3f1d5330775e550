package by.dorrinix.authentication.core.smartlock

import android.content.IntentSender
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import by.dorrinix.authentication.CallbackAdapter
import app.auth.config.GoogleAuthConfig
import do_.r_2
import ln.j_2
import ln.m_2
import rm.p_2
import zm.o_2
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Runs a credential read and receives save results. state stays BUSY from requestCredentials until
 * a result callback resets it to IDLE.
 */
class SmartLockController(
    val activity: AppCompatActivity,
    val readListener: CredentialReadListener,
    val saveListener: CredentialSaveListener
) {

    object State {
        const val IDLE = 1
        const val BUSY = 2
    }

    var credentialId: String? = null

    val credentialsClient = j_2(activity, p_2())

    val handler = Handler(Looper.getMainLooper())

    var state = State.IDLE

    val timeoutRunnable = androidx.activity.b_2(7, this)

    /**
     * Read results go to callback mode 2 and save results to mode 3.
     */
    val readLauncher =
        activity.Q9(
            SmartLockResultCallback(this, 2),
            e.e_2()
        ) as ActivityResultLauncher<IntentSenderRequest>
    val saveLauncher = activity.Q9(
        SmartLockResultCallback(this, 3),
        e.e_2()
    ) as ActivityResultLauncher<IntentSenderRequest>

    /**
     * Sets BUSY and arms the timeout before the request starts, so early callbacks see a pending
     * read. Each result path removes the timeout and resets state.
     */
    fun requestCredentials() {
        state = State.BUSY
        // 45 seconds gives 45,000 ms.
        handler.postDelayed(timeoutRunnable, TimeUnit.SECONDS.toMillis(45L))
        rm.a_2.c_2(false)
        rm.a_2.a_3(false, null, null, true, null, null, false)
        val idTokenRequest = rm.a_2.b_2(false, null, null)
        val hintRequest = rm.a_2.c_2(true)

        // Without a Google config the server client id is empty.
        val serverClientId = GoogleAuthConfig.get().googleConfig?.serverClientId.orEmpty()
        o_2.f(serverClientId)

        val passwordRequest = rm.a_2.a_3(true, serverClientId, null, true, null, null, false)
        val credentialsRequest = rm.a_2(hintRequest, passwordRequest, null, true, 0, idTokenRequest)

        val client = credentialsClient
        rm.a_2.c_2(false)
        rm.a_2.a_3(false, null, null, true, null, null, false)
        rm.a_2.b_2(false, null, null)
        val requestPasswordOptions = credentialsRequest.b
        o_2.i(requestPasswordOptions)
        val requestHintOptions = credentialsRequest.a
        o_2.i(requestHintOptions)
        val requestIdTokenOptions = credentialsRequest.z
        o_2.i(requestIdTokenOptions)
        val sessionRequest = rm.a_2(
            requestHintOptions,
            requestPasswordOptions,
            client.k,
            credentialsRequest.d,
            credentialsRequest.e,
            requestIdTokenOptions
        )

        val apiCall = xm.q.a_2<Any, rm.b_2>()
        val accountTypes = arrayOf(m_2.a)
        apiCall.c = accountTypes
        apiCall.a = ln.d_2(client, sessionRequest, 1)
        apiCall.b = false
        apiCall.d = 1553
        val task = client.d(0, apiCall.a())

        // Launches the picker only while a read is still pending. A late success after the read
        // has finished opens nothing.
        val onRequestSucceeded: (rm.b_2) -> Unit = { result ->
            if (state != State.IDLE) {
                try {
                    readLauncher.launch(IntentSenderRequest.Builder(result.a.intentSender).build())
                } catch (e: IntentSender.SendIntentException) {
                    handler.removeCallbacks(timeoutRunnable)
                    state = State.IDLE
                    readListener.onCredentialsUnavailable()
                }
            }
        }
        val successListener = CallbackAdapter(onRequestSucceeded, 2)

        // Listeners are registered on the main thread executor and bound to the activity lifecycle.
        val executor = do_.i_2.a
        val successCallback = do_.o_2(executor as Executor, successListener as do_.e_2)
        val listenerQueue = task.b
        listenerQueue.g(successCallback)
        r_2.i(activity).j(successCallback)
        task.v()

        // Failure and cancellation reuse SmartLockResultCallback in modes 0 and 1 and share its
        // IDLE guard.
        val failureListener = SmartLockResultCallback(this, 0)
        val failureCallback = do_.o_2(executor as Executor, failureListener as do_.d_2)
        listenerQueue.g(failureCallback)
        r_2.i(activity).j(failureCallback)
        task.v()

        val cancelListener = SmartLockResultCallback(this, 1)
        val cancelCallback = do_.o_2(executor as Executor, cancelListener as do_.b_2)
        listenerQueue.g(cancelCallback)
        r_2.i(activity).j(cancelCallback)
        task.v()
    }
}
