/*
 * Builds and posts system notifications from push messages. buildNotification turns a
 * CoreNotification into a builder on a channel chosen by the caller and stores an id in the
 * builder's extras. showNotification works straight from a RemoteMessage: it takes text from the
 * Firebase notification block or the "alert" field, can load a large image through Glide, and
 * posts on the "general" channel. Both methods rely on the notification manager created at
 * construction and on the idCounter in the companion, which all instances share.
 */
package by.dorrinix.catalog.core.fcm.notification

import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.notification.Alert
import by.dorrinix.catalog.core.glide.GlideRequests
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import timber.log.Timber

abstract class CoreNotificationCreator(context: Context) {

    /**
     * Created once from the constructor's context; showNotification uses it to cancel and post.
     */
    private var notificationManager = NotificationManagerCompat.from(context)

    /**
     * The builder is returned without being posted. The chosen id is stored in the extras under
     * "CoreNotificationCreator.IdKey" so whoever posts it can read the id back.
     */
    fun buildNotification(context: Context, notification: CoreNotification, channelId: String): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentTitle(if (notification.getAlertTitle().isEmpty()) context.getString(R.string.application_name) else notification.getAlertTitle())
            .setContentText(notification.getAlertDescription())
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.getAlertDescription()))
        // No content intent is set when the subclass returns null.
        notification.getPendingIntent(context)?.run {
            builder.setContentIntent(this)
        }
        // A subclass id takes priority; otherwise the counter supplies one and advances. For
        // example, three notifications with null ids get 0, 1 and 2, and the count continues
        // across all creator instances.
        val id = notification.getNotificationId() ?: idCounter++
        builder.extras.putInt("CoreNotificationCreator.IdKey", id)
        return builder
    }

    fun showNotification(
        gson: Gson,
        context: Context,
        message: RemoteMessage
    ) {
        val title: String?
        val description: String?
        val imageUri: Uri?

        // The Firebase notification payload takes precedence over the "alert" data field
        if (message.notification != null) {
            title = message.notification?.title
            description = message.notification?.body
            imageUri = message.notification?.imageUrl
        } else if (message.data.containsKey("alert")) {
            // Malformed alert JSON is logged and treated as an alert with no text, which the null
            // check below then drops.
            val notificationData: Alert? = try {
                gson.fromJson(message.data["alert"], Alert::class.java)
            } catch (throwable: Throwable) {
                Timber.d(throwable)
                null
            }

            title = notificationData?.title
            description = notificationData?.description
            imageUri = null
        } else {
            // A message with neither a notification block nor an "alert" field posts nothing.
            return
        }
        // Only one of the two is needed; a message with just a description gets the application
        // name as its title.
        if (title == null && description == null) {
            return
        }

        val builder = NotificationCompat.Builder(context, "general")
            .setSmallIcon(R.drawable.ic_notification)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentTitle(title ?: context.getString(R.string.application_name))
            .setContentText(description)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
        var imageTarget: FutureTarget<*>? = null
        // get() blocks the calling thread until Glide finishes. If loading fails, the error is
        // logged and the notification is posted without a large icon.
        if (imageUri != null) {
            try {
                val bitmap = (Glide.with(context) as GlideRequests)
                    .asBitmap()
                    .load(imageUri)
                    .submit().also { imageTarget = it }.get() as android.graphics.Bitmap
                builder.setLargeIcon(bitmap)
            } catch (throwable: Throwable) {
                Timber.d(throwable)
            }
        }

        // Every call uses the same tag and id 25, so each new message replaces the one before it
        // instead of stacking.
        notificationManager.cancel(NOTIFICATION_TAG, 25)
        notificationManager.notify(NOTIFICATION_TAG, 25, builder.build())
        // The bitmap is in use until the notification is posted, so the request is cleared after.
        imageTarget?.let { Glide.with(context).clear(it) }
    }

    companion object {
        private const val NOTIFICATION_TAG = "CatalogNotificationTag"
        private var idCounter = 0
    }

}
