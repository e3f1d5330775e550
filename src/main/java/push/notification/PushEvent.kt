/*
 * Base for push events: it holds the RemoteMessage and Gson, leaves the tap intent and
 * notification id to subclasses, and reads JSON out of the data map, the "data" entry into any
 * type and the "alert" entry into title and body.
 */
package push.notification

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import by.dorrinix.catalog.core.backend.entity.notification.Alert
import com.google.gson.Gson
import com.google.firebase.messaging.RemoteMessage
import logging.Logger

abstract class PushEvent(
    val remoteMessage: RemoteMessage,
    val gson: Gson
) {

    abstract fun createIntent(context: Context): PendingIntent?

    abstract val notificationId: Int?

    fun <T> parseData(type: Class<T>): T? {
        // Returns null both when the "data" key is absent and when parsing fails; failures are
        // logged, not thrown.
        return try {
            if (remoteMessage.data.containsKey("data")) {
                val dataJson = remoteMessage.data.getOrDefault("data", null)
                gson.getAdapter(com.google.gson.reflect.TypeToken.get(type)).fromJson(dataJson)
            } else {
                null
            }
        } catch (ex: Throwable) {
            Logger.errorLogger.e(ex)
            null
        }
    }

    open fun getBody(): String {
        // Empty when there is no alert or no description; unlike parseData, a Gson exception from
        // malformed alert JSON is not caught here.
        return if (remoteMessage.data.containsKey("alert")) {
            val jsonAlert = (remoteMessage.data["alert"] ?: "")
            gson.fromJson(jsonAlert, Alert::class.java)?.description ?: ""
        } else {
            ""
        }
    }

    open fun getTitle(): String {
        return if (remoteMessage.data.containsKey("alert")) {
            val jsonAlert = (remoteMessage.data["alert"] ?: "")
            val alert = gson.fromJson(jsonAlert, Alert::class.java)
            alert?.title ?: ""
        } else {
            ""
        }
    }

    /**
     * The notification id, or 0, is the request code, so events with the same id replace each
     * other's pending intent under FLAG_CANCEL_CURRENT; FLAG_IMMUTABLE is added only from API 23.
     */
    fun createPendingIntent(stackBuilder: androidx.core.app.TaskStackBuilder): PendingIntent? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stackBuilder.getPendingIntent(this.notificationId ?: 0, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            stackBuilder.getPendingIntent(this.notificationId ?: 0, PendingIntent.FLAG_CANCEL_CURRENT)
        }
}
