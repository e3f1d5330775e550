package by.dorrinix.catalog.core.fcm.events

import com.google.gson.Gson
import com.google.firebase.messaging.RemoteMessage

/**
 * Keeps the order navigation stack unchanged; only the notification id differs.
 */
class LegacyOrderPushEvent(pushMessage: RemoteMessage, gson: Gson) : OrderPushEvent(pushMessage, gson) {

    // All legacy order notifications share one fixed id.
    override val notificationId: Int?
        get() = 2076873275
}
