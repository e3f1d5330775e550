/*
 * Base class for push message wrappers, holding the RemoteMessage and a Gson. It reads the title
 * and description from the JSON string in the "alert" data field and parses a typed payload from
 * the "data" field. Subclasses supply the tap target and an optional id, and createPendingIntent
 * uses that id as the PendingIntent request code.
 */
package by.dorrinix.catalog.core.fcm.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import by.dorrinix.catalog.core.backend.entity.notification.Alert
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import timber.log.Timber

abstract class CoreNotification(
    internal val message: RemoteMessage,
    internal val gson: Gson
) {

    // Parses the JSON payload stored under the "data" key of the message
    protected fun <T> parseData(type: Class<T>): T? {
        // Any parse failure, including malformed JSON, is logged and returned as null instead of
        // propagating, the same as a missing "data" key.
        return try {
            if (message.data.containsKey("data")) {
                val data = message.data["data"]
                gson.getAdapter(type).fromJson(data)
            } else {
                null
            }
        } catch (throwable: Throwable) {
            Timber.d(throwable)
            null
        }
    }

    /**
     * A missing "alert" key, or an alert with no description, gives an empty string.
     */
    open fun getAlertDescription(): String {
        return if (message.data.containsKey("alert")) {
            gson.fromJson(message.data["alert"], Alert::class.java)?.description.orEmpty()
        } else {
            ""
        }
    }

    /**
     * buildNotification falls back to the application name when this returns an empty string.
     */
    open fun getAlertTitle(): String {
        return if (message.data.containsKey("alert")) {
            gson.fromJson(message.data["alert"], Alert::class.java)?.title.orEmpty()
        } else {
            ""
        }
    }

    abstract fun getPendingIntent(context: Context): PendingIntent?

    protected fun createPendingIntent(context: Context, sourceIntent: Intent): PendingIntent {
        // setFlags replaces any flags already on the incoming intent, leaving only
        // FLAG_ACTIVITY_SINGLE_TOP.
        val intent = sourceIntent.setPackage(context.applicationContext.packageName)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // A null id becomes request code 0. With FLAG_CANCEL_CURRENT, a new PendingIntent whose
        // request code and intent match an earlier one cancels it, so the earlier tap target stops
        // working.
        val integer = getNotificationId() ?: 0
        return PendingIntent.getActivity(context, integer, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    abstract fun getNotificationId(): Int?

}
