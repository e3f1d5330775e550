/*
 * Maps a push message's type string to the CoreNotification subclass that parses that message.
 * Each subclass is built from the same RemoteMessage and Gson, and this class inherits the builder
 * and posting helpers of CoreNotificationCreator.
 */
package by.dorrinix.catalog.core.fcm.notification

import android.content.Context
import by.dorrinix.catalog.core.fcm.events.CartOrderCancelDeliveryPromotionNotification
import by.dorrinix.catalog.core.fcm.events.CartOrderStatusNotification
import by.dorrinix.catalog.core.fcm.events.OpenLinkNotification
import by.dorrinix.catalog.core.fcm.events.ProductNotification
import by.dorrinix.catalog.core.fcm.events.EvlaDorStatusNotification
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

class CatalogNotificationCreator(context: Context) : CoreNotificationCreator(context) {

    /**
     * Matching is exact and case-sensitive. Five order-related types share
     * CartOrderStatusNotification, and any type not listed gives null rather than an error; for
     * example, "catalog.unknown" returns null, so callers must handle a missing notification.
     */
    fun create(messageType: String, remoteMessage: RemoteMessage, gson: Gson): CoreNotification? {
        return when(messageType) {
            "catalog.promotion" -> OpenLinkNotification(remoteMessage, gson)
            "catalog.product" -> ProductNotification(remoteMessage, gson)
            "catalog.cart.order.status.changed",
            "catalog.cart.order.delivery.price_changed",
            "catalog.cart.order.delivery_pup_confirmed",
            "catalog.cart.order.payment_online_status.changed",
            "catalog.cart.order.payment_type.changed" -> CartOrderStatusNotification(
                remoteMessage,
                gson
            )
            "catalog.cart.order.delivery.price_became_paid" -> CartOrderCancelDeliveryPromotionNotification(remoteMessage, gson)
            "catalog.second.offer.status.changed" -> EvlaDorStatusNotification(remoteMessage, gson)
            else -> null
        }
    }

}
