/*
 * Turns Firebase push messages into Android notifications. The companion's buildNotification makes
 * a builder from a PushEvent on a caller-chosen channel and stores an id from the event or from a
 * shared counter in its extras. show reads a raw RemoteMessage instead, preferring its
 * notification payload over the data map's alert JSON, and posts on the "general" channel under
 * one fixed tag and id, so each post replaces the last. The manager uses the constructor's
 * context, while show uses its own context argument.
 */
package push.notification

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.notification.Alert
import com.google.gson.Gson
import com.google.firebase.messaging.RemoteMessage
import logging.Logger
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

abstract class CatalogNotifier(context: Context) {

    companion object {
        /**
         * Shared by every buildNotification call in the process; it starts at 0 and grows only
         * when an event has no id of its own.
         */
        var notificationCounter = 0

        fun buildNotification(context: Context, event: PushEvent, channelId: String): NotificationCompat.Builder {
            val notificationBuilder = NotificationCompat.Builder(context, channelId)

            notificationBuilder.setSmallIcon(R.drawable.ic_stat_status_my)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
            // DEFAULT_ALL holds DEFAULT_LIGHTS, so setDefaults also sets FLAG_SHOW_LIGHTS.
            val title = event.getTitle().takeIf { it.isNotEmpty() } ?: context.getString(R.string.application_name)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(event.getBody())
            val style = NotificationCompat.BigTextStyle()
            style.bigText(event.getBody())
            notificationBuilder.setStyle(style)

            event.createIntent(context)?.let {
                notificationBuilder.setContentIntent(it)
            }

            // Post-increment: with the counter at 4, an id-less event gets 4 and the counter
            // becomes 5; an event that has an id leaves the counter untouched.
            val id = event.notificationId ?: notificationCounter++
            notificationBuilder.extras.putInt("CoreNotificationCreator.IdKey", id)

            return notificationBuilder
        }
    }

    val notificationManager = NotificationManagerCompat.from(context)

    fun show(gson: Gson, context: Context, remoteMessage: RemoteMessage) {
        var title: String? = null
        var body: String? = null
        var image: Uri? = null

        // A non-null notification takes priority and supplies title, body and image URI. Only the data
        // map's alert path is used otherwise, and it never supplies an image.
        if (remoteMessage.notification != null) {
            val notification = remoteMessage.notification
            title = notification?.title
            body = notification?.body
            image = notification?.imageUrl
        } else if (remoteMessage.data.containsKey("alert")) {
            // Malformed alert JSON is logged and treated as no alert; a missing value becomes an
            // empty string, which Gson reads as null.
            val alert = try {
                val jsonAlert = (remoteMessage.data.getOrDefault("alert", null) ?: "")
                gson.fromJson(jsonAlert, Alert::class.java)
            } catch (ex: Throwable) {
                Logger.errorLogger.e(ex)
                null
            }

            title = alert?.title
            body = alert?.description
        }

        // Only a message with neither title nor body is dropped: a body alone is shown under the
        // application name, and a title alone is shown with no text.
        if (title == null && body == null) {
            return
        }

        val notificationBuilder = NotificationCompat.Builder(context, "general")
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_status_my)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        // DEFAULT_ALL holds DEFAULT_LIGHTS, so setDefaults also sets FLAG_SHOW_LIGHTS.
        notificationBuilder.setContentTitle(title ?: context.getString(R.string.application_name))
        notificationBuilder.setContentText(body)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(body)
        notificationBuilder.setStyle(style)

        // Kept outside the local function so the request can be cleared after posting; it stays
        // null when no image is given.
        var imageTarget: FutureTarget<Bitmap>? = null
        if (image != null) {

            // Loads the image synchronously through a future target
            fun nocImage(uri: Uri) : Bitmap? {
                val glideImageLoader = Glide.with(context)
                val requestBuilder = glideImageLoader.asBitmap()
                val requestBuilderObj = requestBuilder.load(uri)

                // submit() runs the request into a future target on Glide's direct executor.
                val futureTarget = requestBuilderObj.submit()
                imageTarget = futureTarget
                // get() blocks the calling thread until the load ends; any failure is logged and
                // gives null, so the notification still posts, only without a large icon.
                return try {
                    futureTarget.get()
                } catch (ex: Exception) {
                    Logger.errorLogger.e(ex)
                    null
                }
            }

            notificationBuilder.setLargeIcon(nocImage(image))
        }

        // Cancelling first makes the notify below post anew instead of updating the notification
        // already under this tag and id.
        notificationManager.cancel("CatalogNotificationTag", 25)
        notificationManager.notify("CatalogNotificationTag", 25, notificationBuilder.build())
        // The bitmap is in use until the notification is posted, so the request is cleared after.
        imageTarget?.let { Glide.with(context).clear(it) }
    }
}
