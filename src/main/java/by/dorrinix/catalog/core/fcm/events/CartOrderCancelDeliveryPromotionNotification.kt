/*
 * Keeps the cart order status tap behaviour but swaps the per-order notification id for one fixed
 * id.
 */
package by.dorrinix.catalog.core.fcm.events

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

class CartOrderCancelDeliveryPromotionNotification(
    remoteMessage: RemoteMessage,
    gson: Gson
) : CartOrderStatusNotification(remoteMessage, gson) {

    override fun getNotificationId(): Int = 2076873275
}
