/*
 * Registers and unregisters this device's Firebase push token with the backend and keeps an
 * IS_TOKEN_SEND flag in private preferences. sendFcmToken fetches the current token from
 * FirebaseMessaging and, on success, launches sendFirebaseToken in the shared IO scope, which runs
 * SendTokenLambda. deleteFcmToken either clears the flag locally or calls the backend with a
 * device id derived from ANDROID_ID and clears the flag when the backend flow emits. The scope
 * uses a SupervisorJob, so one failing coroutine does not cancel the scope or its other
 * coroutines.
 */
package by.dorrinix.authentication.core.fcm

import android.content.Context
import android.provider.Settings
import logging.Logger
import app.ui.MiscUtils
import by.dorrinix.authentication.OnlinerAccountManagerBase
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.core.network.FlowUtils
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.UUID

class FcmTokenSender(
    val context: Context,
    val backend: BackendRepository,
    val config: OnlinerAccountManagerBase
) {

    internal val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val enabled = true
    private val lock = FirebaseInterfaceImpl()

    
    /**
     * Returns null after only clearing IS_TOKEN_SEND when flag is false; otherwise returns the Job
     * collecting the backend delete flow in scope, so the caller does not wait for the server.
     */
    suspend fun deleteFcmToken(path: String?, flag: Boolean,): Job? = if(!flag){
        context
            .getSharedPreferences("by.dorrinix.core.review.preferences", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("IS_TOKEN_SEND", false)
            .apply()

        null
    } else {
        // Device id is a UUID built from the hashed ANDROID_ID
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceId = UUID.nameUUIDFromBytes(MiscUtils.digest(androidId)).toString()

        with(FlowUtils) {
            backend
                .deleteFcmToken(path, deviceId)
                .onEach {
                    setTokenSent(false)
                }
                .handleErrors {
                    Logger.d("Send token error")
                    Logger.e(it)
                }
        }.launchIn(scope)
    }



    /**
     * Writes the same preferences file and key that deleteFcmToken clears; apply stores the value
     * asynchronously.
     */
    internal fun setTokenSent(value: Boolean) {
        context
            .getSharedPreferences("by.dorrinix.core.review.preferences", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("IS_TOKEN_SEND", value)
            .apply()
    }

    fun sendFcmToken(userId: Long?, application: String) {
        if (!enabled) {
            return
        }

        // sendFirebaseToken suspends, so the success callback launches it in scope instead of
        // calling it directly.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            scope.launch {
                sendFirebaseToken(userId, application, token)
            }
        }
    }

    /**
     * Sends the push token for this device, the user and the application; returns at once and
     * marks the token as sent when the server answers.
     */
    internal suspend fun sendFirebaseToken(userId: Long?, application: String, token: String) {
        SendTokenLambda(this, userId, application, token)()
    }
}
