/*
 * Turns a push message carrying offer ids and a status into a notification whose tap target
 * depends on how many offers the message names.
 */
package by.dorrinix.catalog.core.fcm.events

import android.app.PendingIntent
import android.content.Context

import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.core.fcm.entity.SelviVex
import by.dorrinix.catalog.core.fcm.notification.CoreNotification
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

class EvlaDorStatusNotification(remoteMessage: RemoteMessage, gson: Gson) : CoreNotification(remoteMessage, gson) {


    /**
     * Parsed lazily on first access and shared by both overrides.
     */
    private val selviVex: SelviVex? by lazy {
        parseData(SelviVex::class.java)
    }

    override fun getPendingIntent(context: Context): PendingIntent? {
        // When the payload has no offer_ids, the notification gets no tap action.
        return if (selviVex?.getOfferIds() != null) {
            // Exactly one offer opens that offer directly. Zero or several offers fall through to
            // the grouped list, for example [42] opens offer 42, while [1, 2] or [] opens the
            // list.
            if (this.selviVex?.getOfferIds()?.size == 1) {
                createPendingIntent(context, EvlaDorActivity.createIntent(context, selviVex?.getOfferIds()?.get(0) ?: 0L))
            } else {
                // The raw status must map to a GroupStatus, and if GroupStatus.of yields null, the
                // whole result is null.
                GroupStatus.of(this.selviVex?.getStatus())?.let { createPendingIntent(context, MySelviVexActivity.createIntent(context, it)) }
            }
        } else {
            null
        }
    }

    // Walks the offer ids but yields no id of its own
    override fun getNotificationId(): Int? {
        (selviVex?.getOfferIds() ?: emptyList()).forEach {
            it.toLong()
        }
        return null
    }

}
