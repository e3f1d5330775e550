package by.dorrinix.catalog.service

import android.app.Notification
import android.app.NotificationManager
import app.events.OrderStatusChangeEvent
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.start.AppScreens
import com.google.firebase.messaging.RemoteMessage
import eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Push messages, handed to the app's messaging service as Firebase hands them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PushJobsTest : AppScreens() {

    @Test
    fun anOrderPushForTheSignedInUserShowsItsNotificationAndTellsTheOrderScreens() {
        signIn()
        // The message's user_id is taken from the account Koin holds after signIn, so the push
        // targets the signed-in user.
        val userId = GlobalContext.get().get<AccountModel>().user()!!.id
        val posted = mutableListOf<Any>()
        // The subscription is open only until the delivery call returns, so the order event must
        // be posted during onMessageReceived.
        val subscription = EventBus.publisher.subscribe { posted += it }
        val message = RemoteMessage.Builder("catalog@fcm.googleapis.com").setData(mapOf(
            "event" to "catalog.cart.order.status.changed",
            "user_id" to userId.toString(),
            "data" to """{"order_key":"A-1001"}""",
            "alert" to """{"title":"Заказ A-1001","description":"Заказ передан в доставку"}""",
        )).build()
        Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(message)
        subscription.dispose()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() also fails if no notification or more than one was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Заказ A-1001", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Заказ передан в доставку", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The collected list is the failure message, so a miss shows what was posted instead.
        assertTrue(posted.toString(), OrderStatusChangeEvent("A-1001") in posted)
    }

    @Test
    fun aPushWhoseImageIsGoneStillShowsItsNotification() {
        // The gcm.n. keys carry a notification payload inside the data map, as Firebase delivers
        // it.
        val message = RemoteMessage.Builder("catalog@fcm.googleapis.com").setData(mapOf(
            "gcm.n.e" to "1",
            "gcm.n.title" to "Скидки недели",
            "gcm.n.body" to "Наушники дешевле",
            "gcm.n.image" to "https://content.portal.example/img/gone.png",
        )).build()
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // Firebase hands a message to the service on a background thread.
        Thread { service.onMessageReceived(message) }.apply { start(); join() }
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Скидки недели", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }
}
