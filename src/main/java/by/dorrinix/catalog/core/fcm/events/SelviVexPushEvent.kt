/*
 * Builds the tap action for a SelviVex push from its parsed data. The back stack holds the main
 * screen and the MySelviVex screen for the group status. When the data has exactly one offer id,
 * the EvlaDor screen for that offer goes on top.
 */
package by.dorrinix.catalog.core.fcm.events

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import com.google.gson.Gson
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.RemoteMessage
import push.notification.PushEvent
import app.order.keys.SelviVex

class SelviVexPushEvent(pushMessage: RemoteMessage, gson: Gson) : PushEvent(pushMessage, gson) {

    /**
     * Parsed lazily once; selviVex() exposes it and may return null.
     */
    private val selviVexValue by lazy { parseData(SelviVex::class.java) }

    fun selviVex() = selviVexValue

    override fun createIntent(context: Context): PendingIntent? {
        // If there is no offer id list, no tap intent is built.
        if (selviVex()?.offerIds == null) return null

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(ComponentName(context, MainScreenActivity::class.java))
        stackBuilder.addNextIntent(MainScreenActivity.createIntent(context))
        // When GroupStatus.of yields null, the screen opens with OPEN.
        val status = GroupStatus.of(selviVex()?.status)
            ?: GroupStatus.OPEN
        // Example: offerIds [42] stacks main, MySelviVex and EvlaDor(42), while [1, 2] or [] stops
        // at MySelviVex.
        val sizeEquals = selviVex()?.offerIds?.size == 1
        val intents = stackBuilder
        if (sizeEquals) {
            stackBuilder.addNextIntent(MySelviVexActivity.createIntent(context, status))
            intents.addNextIntent(EvlaDorActivity.createIntent(context, selviVex()?.offerIds?.get(0) ?: 0L))
        } else {
            intents.addNextIntent(MySelviVexActivity.createIntent(context, status))
        }
        return createPendingIntent(stackBuilder)
    }

    /**
     * Returns null for every message, so no id comes from the payload.
     */
    override val notificationId: Int?
        get() {
            for (offerId in selviVex()?.offerIds.orEmpty()) {
                // offer ids are only read; no notification id is derived from them
            }
            return null
        }
}
