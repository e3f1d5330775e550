/*
 * Firebase messaging service that turns incoming pushes into notifications and reports refreshed
 * tokens. onMessageReceived checks for a signed-in account and that the message targets it. It
 * then has the store build a typed event from the "event" field, posts bus events for some types
 * and shows a notification from CatalogNotifier. Every other path, including exceptions, hands the
 * raw message to store.show. onNewToken sends the token through the account's FCM registry when an
 * account exists.
 */
@file:OptIn(KoinInternalApi::class)

package by.dorrinix.catalog.service

import by.dorrinix.authentication.AccountManagerInjector
import by.dorrinix.authentication.AuthModule
import by.dorrinix.catalog.core.fcm.events.SelviVexPushEvent
import by.dorrinix.catalog.core.fcm.events.OrderPushEvent
import by.dorrinix.catalog.core.fcm.events.UrlPushEvent
import by.dorrinix.catalog.core.event.notification.NotificationReceivedEvent
import by.dorrinix.catalog.core.fcm.NotificationEvent
import app.events.OrderStatusChangeEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.accountdata.AccountStorage
import eventbus.EventBus
import push.notification.CatalogNotifier
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.mp.KoinPlatformTools
import logging.Logger

class NotificationService : FirebaseMessagingService(), KoinComponent {

    // resolved lazily from the own scope if there is one, else from the root scope
    private val messageHandler: AccountStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val container: KoinComponent = this
        (if (container is KoinScopeComponent) container.scope else container.getKoin().scopeRegistry.rootScope)
            .get(AccountStorage::class, null, null)
    }
    private val authenticator: AuthModule by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val container: KoinComponent = this
        (if (container is KoinScopeComponent) container.scope else container.getKoin().scopeRegistry.rootScope)
            .get(AuthModule::class, null, null)
    }
    /**
     * Because this class is not a KoinScopeComponent, both lazy lookups above resolve from the
     * root scope of this global Koin instance.
     */
    override fun getKoin(): Koin =
        KoinPlatformTools.defaultContext().get()

    override fun onMessageReceived(message: RemoteMessage) {
        val handler = messageHandler
        val store = handler.store
        val context = handler.context
        val gson = handler.gson
        val accountModel = handler.accountModel
        // Used when the built notification carries no "CoreNotificationCreator.IdKey" extra, so
        // all such notifications share this id and replace one another.
        var notifyId: Int = 1
        Logger.tree.log(message.data.toString())
        try {
            // a message for another user falls back; a message without a user id or with an unreadable one is shown
            if (accountModel.isAccountAvailable() && runCatching {
                    // For example, user_id "42" passes for signed-in user 42 and "7" does not;
                    // "abc" throws in toLong, the failure is logged, and getOrDefault(true) lets
                    // the message through.
                    !message.data.containsKey("user_id")
                            || message.data["user_id"]?.toLong()
                        .let { userId -> userId != null && userId == accountModel.user()?.id }
                }.onFailure(Logger.tree::e).getOrDefault(true)) {
                // A missing event key yields an empty type, which createEvent receives like any
                // other.
                val type = if (message.data.containsKey("event")) message.data["event"]!! else ""
                // A null result sends the message to store.show below instead.
                val event = store.createEvent(type, message, gson)
                if (event != null) {
                    // Only these two types post bus events; every non-null event still goes on to
                    // be shown as a notification.
                    when (event) {
                        is SelviVexPushEvent -> {
                            EventBus.post(NotificationReceivedEvent(NotificationEvent.SECOND_OFFER_STATUS_CHANGE))
                        }
                        is OrderPushEvent -> {
                            EventBus.post(OrderStatusChangeEvent(event.orderKey?.orderKey.orEmpty()))
                        }
                    }
                    // URL pushes use the promotion channel, all other events the general channel.
                    val channel = if (event is UrlPushEvent) "promotion" else "general"
                    val notification = CatalogNotifier.buildNotification(context, event, channel)
                    val bundle = notification.extras
                    if (bundle.containsKey("CoreNotificationCreator.IdKey")) {
                        notifyId = bundle.getInt("CoreNotificationCreator.IdKey")
                    }
                    val notificationManager = store.notificationManager
                    // Cancelling before notify removes an existing notification with the same id,
                    // so the new one is posted fresh rather than updating it.
                    notificationManager.cancel(null, notifyId)
                    notificationManager.notify(null, notifyId, notification.build())
                } else {
                    store.show(gson, context, message)
                }
            } else {
                store.show(gson, context, message)
            }
        } catch (throwable: Throwable) {
            store.show(gson, context, message)
            Logger.tree.e(throwable)
        }
    }

    override fun onNewToken(refreshedToken: String) {
        // Nothing is sent while no account is signed in.
        if (authenticator.getCurrentAccount() != null) {
            val accountManager = authenticator
            val tokenSender = accountManager.fcmRegistry
            val userId = accountManager.getCurrentUser()?.id
            val application = AccountManagerInjector.config.application
            // The send runs as a coroutine on the registry's own scope, so onNewToken returns
            // without waiting for it; userId may be null and is passed on unchanged.
            tokenSender.scope.launch {
                tokenSender.sendFirebaseToken(userId, application, refreshedToken)
            }
        }
    }

}
