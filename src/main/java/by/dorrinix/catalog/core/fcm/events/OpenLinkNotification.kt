/*
 * Builds a notification that passes a URL from the message data to the router screen, taking its
 * text from the message's own notification title and body.
 */
package by.dorrinix.catalog.core.fcm.events

import android.app.PendingIntent
import android.content.Context

import by.dorrinix.catalog.core.fcm.notification.CoreNotification
import by.dorrinix.catalog.screen.router.RouterActivity

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

class OpenLinkNotification(
    val remoteMessage: RemoteMessage,
    gson: Gson
) : CoreNotification(remoteMessage, gson) {

    /**
     * Read once at construction, and a missing or null url becomes an empty string.
     */
    private val url: String =
        if (remoteMessage.data.containsKey("url")) this.remoteMessage.data["url"] ?: "" else ""

    override fun getPendingIntent(context: Context): PendingIntent? {
        return createPendingIntent(context, RouterActivity.createIntent(context, url))
    }

    /**
     * If the message has no notification part or no title, the title is empty.
     */
    override fun getAlertTitle(): String =
        remoteMessage.notification?.title ?: ""

    override fun getAlertDescription(): String =
        remoteMessage.notification?.body ?: ""

    /**
     * Messages with the same URL share an id, and every message without a url shares the empty
     * string's hash, 0.
     */
    override fun getNotificationId(): Int {
        return url.hashCode()
    }

}
