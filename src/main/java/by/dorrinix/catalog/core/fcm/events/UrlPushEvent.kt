/*
 * Builds the tap action for a push that carries a url in its data. The router screen receives the
 * url and sits above the main screen, while the title and body come from the notification payload.
 */
package by.dorrinix.catalog.core.fcm.events

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.router.RouterActivity
import com.google.gson.Gson
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.RemoteMessage
import push.notification.PushEvent

class UrlPushEvent(private val pushMessage: RemoteMessage, gson: Gson) : PushEvent(pushMessage, gson) {

    /**
     * Read once at construction; a missing key becomes an empty string.
     */
    private val url = pushMessage.data["url"].orEmpty()

    override fun createIntent(context: Context): PendingIntent? {
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(ComponentName(context, MainScreenActivity::class.java))
        stackBuilder.addNextIntent(MainScreenActivity.createIntent(context))
        stackBuilder.addNextIntent(RouterActivity.createIntent(context, url))
        return createPendingIntent(stackBuilder)
    }

    /**
     * An absent notification payload or title gives an empty title.
     */
    override fun getTitle(): String {
        return pushMessage.notification?.title ?: ""
    }

    override fun getBody(): String {
        return pushMessage.notification?.body ?: ""
    }

    /**
     * Equal urls share an id, and this includes every push that has no url.
     */
    override val notificationId: Int?
        get() = url.hashCode()
}
