/*
 * Turns an incoming push message into a notification that opens the order info screen for the
 * order key parsed from the message data.
 */
package by.dorrinix.catalog.core.fcm.events

import android.app.PendingIntent
import android.content.Context

import by.dorrinix.catalog.core.fcm.entity.OrderKey
import by.dorrinix.catalog.core.fcm.notification.CoreNotification
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

open class CartOrderStatusNotification(
    remoteMessage: RemoteMessage,
    gson: Gson
) : CoreNotification(remoteMessage, gson) {

    /**
     * Parsed lazily on first access, so getPendingIntent and getNotificationId share a single
     * parse result.
     */
    private val orderKey: OrderKey? by lazy {
        parseData(OrderKey::class.java)
    }

    override fun getPendingIntent(context: Context): PendingIntent? {
        // A missing key still builds the intent, using an empty string as the order key.
        return createPendingIntent(context, OrderInfoActivity.createOrderIntent(context, orderKey?.getOrderKey() ?: ""))
    }

    /**
     * Kotlin's hashCode on a null String? returns 0, so every message without an order key shares
     * id 0.
     */
    override fun getNotificationId(): Int = orderKey?.getOrderKey().hashCode()

}
