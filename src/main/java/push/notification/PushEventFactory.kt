/*
 * Chooses the PushEvent subclass for a message type string. Thirteen order types share
 * OrderPushEvent, while promotion, second-offer, product and the price_became_paid order type each
 * map to their own class; any other string yields null. The class extends CatalogNotifier, so an
 * instance can also post notifications through show.
 */
package push.notification

import android.content.Context
import by.dorrinix.catalog.core.fcm.events.OrderPushEvent
import by.dorrinix.catalog.core.fcm.events.LegacyOrderPushEvent
import by.dorrinix.catalog.core.fcm.events.ProductPushEvent
import by.dorrinix.catalog.core.fcm.events.UrlPushEvent
import by.dorrinix.catalog.core.fcm.events.SelviVexPushEvent
import com.google.gson.Gson
import com.google.firebase.messaging.RemoteMessage

class PushEventFactory(context: Context) : CatalogNotifier(context) {

    /**
     * Matching is exact and case-sensitive, so a type that differs in case or spacing returns
     * null.
     */
    fun createEvent(type: String, message: RemoteMessage, gson: Gson): PushEvent? {
        return when (type) {
            "catalog.promotion" -> {
                UrlPushEvent(message, gson)
            }
            "catalog.cart.order.by_parts.authorized", "catalog.cart.order.by_parts.created", "catalog.cart.order.by_parts.rejected", "catalog.cart.order.by_parts.complete_failed",
            "catalog.cart.order.by_parts.canceled", "catalog.cart.order.payment_online_status.changed", "catalog.cart.order.delivery.price_changed", "catalog.cart.order.by_parts.approved",
            "catalog.cart.order.payment_type.changed", "catalog.cart.order.delivery_pup_confirmed", "catalog.cart.order.status.changed", "catalog.cart.order.by_parts.pending",
            "catalog.cart.order.by_parts.completed" -> {
                OrderPushEvent(message, gson)
            }
            "catalog.second.offer.status.changed" -> {
                SelviVexPushEvent(message, gson)
            }
            "catalog.product" -> {
                ProductPushEvent(message, gson)
            }
            "catalog.cart.order.delivery.price_became_paid" -> {
                LegacyOrderPushEvent(message, gson)
            }
            else -> null
        }
    }
}
