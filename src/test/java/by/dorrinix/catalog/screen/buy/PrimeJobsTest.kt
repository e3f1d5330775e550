package by.dorrinix.catalog.screen.buy

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.CourierPrimeDeliveryFragment
import by.dorrinix.catalog.screen.timeslot_picker.TimeslotPickerActivity
import by.dorrinix.catalog.start.AppScreens
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Prime delivery: the prime cart group's checkout, its courier step and time-slot picker, run through the app's screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PrimeJobsTest : AppScreens() {

    private val koin get() = GlobalContext.get()

    @Test
    fun primeDeliveryOffersTheStandInsTimeSlotsAndSavesThePickedOne() {
        signIn()
        val uid = koin.get<AccountModel>().user()!!.id
        // The stand-in's prime offer: the Z1 of the shop "Маркет Прайм" (position 901-9), and one saved address with the
        // coordinates the prime courier is priced by.
        call("DELETE", "/positions", """{"positions": [{"position_id": "901-9"}]}""")
        call("POST", "/positions", """{"position_id": "901-9", "quantity": 1}""")
        val saved = JSONArray(call("GET", "/users/$uid/addresses?type=cart_delivery"))
        for (i in 0 until saved.length()) call("DELETE", "/users/$uid/addresses/${saved.getJSONObject(i).getLong("id")}")
        call("POST", "/users/$uid/addresses", """{"geo_town_id": 17030, "address_fields": {"street": "ул. Немига", "building": "3", "apartment": "12"},
            "coordinates": {"lat": 53.9045, "long": 27.5523},
            "contacts": {"first_name": "Иван", "last_name": "Петров", "email": "tester@example.com", "phone": "+375291234567"}}""")
        try {
            val app = RuntimeEnvironment.getApplication()
            // The cart's order button of the prime group (the cart's last group) starts the prime checkout.
            val cart = open<CartPositionsActivity>(CartPositionsActivity.createDefaultIntent(app)) { it.findViewById<RecyclerView>(R.id.recycler).adapter?.itemCount ?: 0 > 0 }
            val list = cart.findViewById<RecyclerView>(R.id.recycler)
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            settle(cart) { texts(it).any { t -> t.contains("Z1 6GB/128GB Prime") } }
            clickOn(cart, "Cart start order", -1)
            pump { shadowOf(app).peekNextStartedActivity() != null }
            val checkout = open<CheckoutActivity>(shadowOf(app).nextStartedActivity) { texts(it).any { t -> t.contains("ул. Немига, 3") } }
            val prime = checkout.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            assertTrue("the prime courier step is open: $prime", prime.any { it is CourierPrimeDeliveryFragment })

            // The stand-in's windows for that address, as the step and the picker show them (HH:mm in the device's zone).
            val slots = JSONObject(call("POST", "/courier-prime-delivery-info", """{"positions": [{"position_id": "901-9", "quantity": 1}],
                "coordinates": {"1": {"lat": 53.9045, "long": 27.5523}}}""")).getJSONObject("courier").getJSONObject("1").getJSONArray("time_slots")
            val hhmm = SimpleDateFormat("HH:mm", Locale.ROOT)
            fun window(i: Int) = slots.getJSONObject(i).let { "${hhmm.format(Date(it.getLong("start_at") * 1000))} — ${hhmm.format(Date(it.getLong("end_at") * 1000))}" }
            // The step preselects the first open window and shows the delivery price of the stand-in's prime shop.
            assertTrue("step shows the first window ${window(0)} and 5,00 BYN: ${texts(checkout)}",
                texts(checkout).any { it.contains(window(0)) } && texts(checkout).contains("5,00 BYN"))

            // A tap on the window opens the picker, which offers the stand-in's windows of that day.
            clickOn(checkout, window(0))
            val pickerIntent = shadowOf(app).nextStartedActivity
            assertEquals(TimeslotPickerActivity::class.java.name, pickerIntent?.component?.className)
            val picker = open<TimeslotPickerActivity>(pickerIntent) { texts(it).any { t -> t.contains(window(1)) } }
            val shown = texts(picker)
            assertTrue("picker shows the day's windows: $shown", (0..2).all { i -> shown.any { it.contains(window(i)) } })

            // Picking the second window and "choose" hands it back; the step keeps it and "next" saves it in the checkout state.
            picker.timeWheel.setSelection(1)
            shadowOf(Looper.getMainLooper()).idle()
            picker.findViewById<View>(R.id.choose_button).performClick()
            pump { picker.isFinishing }
            shadowOf(checkout).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            settle(checkout) { texts(it).any { t -> t.contains(window(1)) } }
            assertTrue("step shows the picked window ${window(1)}: ${texts(checkout)}", texts(checkout).any { it.contains(window(1)) })
            checkout.findViewById<View>(R.id.next).performClick()
            pump { JSONObject(call("GET", "/checkout-flow-state")).optJSONObject("time_slot") != null }
            val state = JSONObject(call("GET", "/checkout-flow-state"))
            assertEquals("courier_prime", state.getString("delivery_type"))
            assertEquals(slots.getJSONObject(1).getString("id"), state.getJSONObject("time_slot").getString("id"))
        } finally {
            call("DELETE", "/positions", """{"positions": [{"position_id": "901-9"}]}""")
        }
    }
}
