/*
 * Builds the tap action for an order push. The order key parsed from the message data opens order
 * info, which sits above the orders list and the main screen. createIntent is final, so subclasses
 * keep this back stack and can change only the notification id.
 */
package by.dorrinix.catalog.core.fcm.events

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import com.google.gson.Gson
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.RemoteMessage
import push.notification.PushEvent
import app.order.keys.OrderKey

open class OrderPushEvent(pushMessage: RemoteMessage, gson: Gson) : PushEvent(pushMessage, gson) {

    /**
     * Parsed once on first access and may be null, so every reader uses a safe call.
     */
    val orderKey by lazy { parseData(OrderKey::class.java) }

    final override fun createIntent(context: Context): PendingIntent? {
        // A missing key becomes an empty path instead of cancelling the intent.
        val path = orderKey?.orderKey.orEmpty()
        val orderInfoIntent = OrderInfoActivity.createOrderIntent(context, path)

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(ComponentName(context, MainScreenActivity::class.java))
        stackBuilder.addNextIntent(MainScreenActivity.createIntent(context))
        stackBuilder.addNextIntent(Intent(context, OrdersActivity::class.java))
        stackBuilder.addNextIntent(orderInfoIntent)

        return createPendingIntent(stackBuilder)
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 when the key is missing.
     */
    override val notificationId: Int?
        get() = orderKey?.orderKey.hashCode()
}
