package push.notification

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.notification.Alert
import com.google.gson.Gson
import com.google.firebase.messaging.RemoteMessage as u_2
import logging.Logger
import price.util.PriceUtils
import uj.f
import yj.e_2

abstract class CatalogNotifier(context: Context) {

    companion object {
        /**
         * Fallback id for events that have no id of their own. It is shared by every notifier in
         * the process.
         */
        var notificationCounter = 0

        /**
         * This only builds the notification. An empty title is replaced by the application name.
         */
        fun buildNotification(context: Context, event: PushEvent, channelId: String): d0.t_2 {
            val notificationBuilder = d0.t_2(context, channelId)

            notificationBuilder.t.icon = R.drawable.ic_stat_status_my
            notificationBuilder.d(Notification.FLAG_AUTO_CANCEL, true)
            notificationBuilder.t.defaults = Notification.DEFAULT_ALL
            notificationBuilder.t.flags = notificationBuilder.t.flags or Notification.FLAG_SHOW_LIGHTS
            val title = event.getTitle().takeIf { it.isNotEmpty() } ?: context.getString(R.string.application_name)
            notificationBuilder.e = d0.t_2.c(title)
            notificationBuilder.f = d0.t_2.c(event.getBody())
            val style = d0.s_2()
            style.b = d0.t_2.c(event.getBody())
            notificationBuilder.f(style)

            event.createIntent(context)?.let {
                notificationBuilder.g = it
            }

            // Post-increment: the first event without an id gets 0, the next gets 1, and so on.
            val id = event.notificationId ?: notificationCounter++
            notificationBuilder.b().putInt("CoreNotificationCreator.IdKey", id)

            return notificationBuilder
        }
    }

    val notificationManager = d0.x_2(context)

    fun show(gson: Gson, context: Context, remoteMessage: u_2) {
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
            // A malformed alert is logged and treated as absent, so show() returns below instead
            // of throwing.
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

        // One of title or body is enough to continue. A null title falls back to the application
        // name below.
        if (title == null && body == null) {
            return
        }

        val notificationBuilder = d0.t_2(context, "general")
        notificationBuilder.t.icon = R.drawable.ic_stat_status_my
        notificationBuilder.d(Notification.FLAG_AUTO_CANCEL, true)
        notificationBuilder.t.defaults = Notification.DEFAULT_ALL
        notificationBuilder.t.flags = notificationBuilder.t.flags or Notification.FLAG_SHOW_LIGHTS
        notificationBuilder.e = d0.t_2.c(title ?: context.getString(R.string.application_name))
        notificationBuilder.f = d0.t_2.c(body)
        val style = d0.s_2()
        style.b = d0.t_2.c(body)
        notificationBuilder.f(style)

        // The image is loaded synchronously, so show() waits for it before the notification is
        // built.
        if (image != null) {

            // Loads the image synchronously through a future target
            fun nocImage(uri: Uri) : Bitmap? {
                val glideImageLoader = PriceUtils.getGlideImageLoader(context)
                val requestBuilder = glideImageLoader.k()
                val requestBuilderObj = by.dorrinix.catalog.R(uri)
                val futureTarget : f<Bitmap> = f()

                requestBuilderObj.K(futureTarget, futureTarget, requestBuilderObj, e_2.b)
                return futureTarget.get()
            }

            notificationBuilder.e(nocImage(image))
        }

        // Every call uses the same tag and id 25, so the earlier notification under them is
        // cancelled first.
        notificationManager.b_4.cancel("CatalogNotificationTag", 25)
        notificationManager.c("CatalogNotificationTag", 25, notificationBuilder.a())
    }
}
