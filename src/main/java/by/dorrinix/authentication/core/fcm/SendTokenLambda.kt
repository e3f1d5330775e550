/*
 * Sends this device's push token to the backend and records it as sent when the send flow emits.
 * Invoke derives a hashed device id from ANDROID_ID and builds a flow from PushTokenFlowBlock.
 * Errors thrown in that flow go to PushTokenErrorHandler, and the work runs on backend.ioContext.
 * The flow is launched in the sender's scope, so invoke returns without waiting for it.
 */
package by.dorrinix.authentication.core.fcm

import android.annotation.SuppressLint
import android.provider.Settings
import by.dorrinix.authentication.core.backend.PushTokenErrorHandler
import by.dorrinix.authentication.core.backend.PushTokenFlowBlock
import by.dorrinix.core.network.FlowUtils
import app.ui.MiscUtils.digest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import java.util.UUID

internal class SendTokenLambda(
    private val sender: FcmTokenSender,
    private val userId: Long?,
    private val application: String,
    private val token: String,
) {
    suspend operator fun invoke() {
        with(sender) {
            val backend = backend
            @SuppressLint("HardwareIds")
            val androidId = Settings
                .Secure
                .getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Stable device id: name-based UUID of the digested ANDROID_ID
            val hashedDeviceId = UUID.nameUUIDFromBytes(digest(androidId)).toString()
            // Catch comes before flowOn, so the block and its error handler both run on ioContext.
            val tokenFlow = flow(PushTokenFlowBlock(backend, userId, hashedDeviceId, application, token))
                .catch { PushTokenErrorHandler(backend)(this, it) }
                .flowOn(backend.ioContext)
                .onEach {
                    // Runs for each value that reaches this step, including any the error handler
                    // emits through the collector it is given.
                    setTokenSent(true)
                }
            // Failures that handleErrors passes to this lambda are only logged here.
            FlowUtils.handleErrors(tokenFlow) {
                Logger.d("Send token error")
                Logger.e(it)
            }
                .launchIn(scope)
        }
    }
}
