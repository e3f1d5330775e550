/*
 * Turns a push message carrying a product key into a notification that opens the product screen
 * for that key.
 */
package by.dorrinix.catalog.core.fcm.events

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import by.dorrinix.catalog.core.fcm.entity.ProductKey
import by.dorrinix.catalog.core.fcm.notification.CoreNotification
import by.dorrinix.catalog.screen.product.ProductActivity

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

class ProductNotification(
    remoteMessage: RemoteMessage,
    gson: Gson
) : CoreNotification(remoteMessage, gson) {

    /**
     * Parsed lazily on first access, so the intent and the id use the same result.
     */
    private val productKey: ProductKey? by lazy {
        parseData<ProductKey>(ProductKey::class.java)
    }

    override fun getPendingIntent(context: Context): PendingIntent? {
        productKey?.let {
            // If the parsed payload lacks the key, the notification gets no tap action.
            val productKey = it.getProductKey() ?: return null
            val intent = Intent(context, ProductActivity::class.java).apply {
                putExtra(
                    "KEY_PRODUCT_KEY",
                    productKey
                )
                // FLAG_ACTIVITY_SINGLE_TOP reuses a product screen already on top of the task
                // instead of stacking another one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            return createPendingIntent(context, intent)
        }
        // Reached when productKey itself is null.
        return null
    }


    override fun getNotificationId(): Int {
        // A null key hashes to 0, so all messages without a product key share one id.
        return productKey?.getProductKey().hashCode()
    }

}
