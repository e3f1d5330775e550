/*
 * Builds the tap action for a product push, where the product key parsed from the message data
 * opens the product screen above the main screen.
 */
package by.dorrinix.catalog.core.fcm.events

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import com.google.gson.Gson
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.RemoteMessage
import push.notification.PushEvent
import app.order.keys.ProductKey

class ProductPushEvent(pushMessage: RemoteMessage, gson: Gson) : PushEvent(pushMessage, gson) {

    /**
     * Parsed lazily on first use and may be null.
     */
    val productKey by lazy { parseData(ProductKey::class.java) }

    override fun createIntent(context: Context): PendingIntent? {
        // Without a key, no tap intent is built at all.
        val productKey = productKey?.productKey ?: return null

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(ComponentName(context, MainScreenActivity::class.java))
        stackBuilder.addNextIntent(MainScreenActivity.createIntent(context))
        stackBuilder.addNextIntent(ProductActivity.createKeyIntent(context, productKey))
        return createPendingIntent(stackBuilder)
    }

    /**
     * Equal keys give equal ids, and a missing key yields 0.
     */
    override val notificationId: Int?
        get() = productKey?.productKey.hashCode()
}
