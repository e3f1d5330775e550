package by.dorrinix.catalog.screen.buy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.EncryptedCard
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.checkout.delivery.courier_prime.CourierPrimeDeliveryFragment
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.prime_create_order.CreatePrimeOrderActivity
import by.dorrinix.catalog.screen.prime_support.MitaVikActivity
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
import u7.CreditCardEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Prime delivery: the prime cart group's checkout, its courier step and time-slot picker, run through the app's screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class PrimeJobsTest : AppScreens() {

    private val koin get() = GlobalContext.get()

    /**
     * Signs in and gives the cart the stand-in's prime offer, the Z1 of the shop "Маркет Прайм" (position 901-9), with one
     * saved address with the coordinates the prime courier is priced by.
     */
    private fun primeCart() {
        primeAddress()
        call("POST", "/positions", """{"position_id": "901-9", "quantity": 1}""")
    }

    /** Signs in, takes the prime offer (901-9) out of the cart and leaves the user one saved address with its coordinates. */
    private fun primeAddress() {
        signIn()
        val uid = koin.get<AccountModel>().user()!!.id
        call("DELETE", "/positions", """{"positions": [{"position_id": "901-9"}]}""")
        val saved = JSONArray(call("GET", "/users/$uid/addresses?type=cart_delivery"))
        for (i in 0 until saved.length()) call("DELETE", "/users/$uid/addresses/${saved.getJSONObject(i).getLong("id")}")
        call("POST", "/users/$uid/addresses", """{"geo_town_id": 17030, "address_fields": {"street": "ул. Немига", "building": "3", "apartment": "12"},
            "coordinates": {"lat": 53.9045, "long": 27.5523},
            "contacts": {"first_name": "Иван", "last_name": "Петров", "email": "tester@example.com", "phone": "+375291234567"}}""")
    }

    /** The prime cart's checkout state as its steps save it: prime courier to the saved address in its first open window, paid online. */
    private fun primeCheckout(): JSONObject {
        primeCart()
        val slot = JSONObject(call("POST", "/courier-prime-delivery-info", """{"positions": [{"position_id": "901-9", "quantity": 1}],
            "coordinates": {"1": {"lat": 53.9045, "long": 27.5523}}}""")).getJSONObject("courier").getJSONObject("1").getJSONArray("time_slots").getJSONObject(0)
        call("DELETE", "/checkout-flow-state")
        call("PATCH", "/checkout-flow-state", """{"positions": [{"position_id": "901-9"}], "delivery_type": "courier_prime",
            "address": {"geo_town_id": 17030, "street": "ул. Немига", "building": "3"}, "time_slot": {"id": "${slot.getString("id")}"}, "payment": {"type": "online"}}""")
        return slot
    }

    /** Drops the user's orders of the prime shop (cancelled, then deleted), so the other tests' "first order" stays theirs. */
    private fun dropPrimeOrders() {
        val orders = JSONObject(call("GET", "/orders")).getJSONArray("orders")
        for (i in 0 until orders.length()) orders.getJSONObject(i).takeIf { it.getJSONObject("shop").getInt("id") == 9 }
            ?.let { call("PATCH", "/orders/${it.getString("key")}", """{"status": "user_canceled"}""") }
        call("DELETE", "/orders?status=user_canceled")
    }

    @Test
    fun primeOrderIsCreatedAtTheStandInAndItsInfoOpens() {
        primeCheckout()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The checkout's confirm step starts the prime order screen for a prime state, as CheckoutConfirmFragment.showOrderError does.
            open<CreatePrimeOrderActivity>(Intent(app, CreatePrimeOrderActivity::class.java).putExtra("CREDIT_CARD", null as CreditCardEntity?))
            pump { shadowOf(app).peekNextStartedActivity() != null }
            val next = shadowOf(app).nextStartedActivity
            assertEquals(OrderInfoActivity::class.java.name, next?.component?.className)
            val order = JSONObject(call("GET", "/orders")).getJSONArray("orders").getJSONObject(0)
            assertEquals(order.getString("key"), next.getStringExtra("order_key"))
            assertEquals("courier_prime", order.getJSONObject("delivery").getString("type"))
        } finally {
            dropPrimeOrders()
        }
    }

    @Test
    fun primeOrdersSupportSendsTheMessageAndCloses() {
        val slot = primeCheckout()
        val key = JSONObject(call("POST", "/orders", "")).getString("key")
        try {
            val app = RuntimeEnvironment.getApplication()
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { it.findViewById<View>(R.id.prime_support) != null }
            // The order's delivery reads the window the checkout picked.
            val hhmm = SimpleDateFormat("HH:mm", Locale.ROOT)
            val window = app.getString(R.string.prime_time_slot_long_formatting, hhmm.format(Date(slot.getLong("start_at") * 1000)), hhmm.format(Date(slot.getLong("end_at") * 1000)))
            var row = 0
            while (texts(info).none { window in it } && row < info.recycler.adapter!!.itemCount) info.recycler.scrollToPosition(row++).also { shadowOf(Looper.getMainLooper()).idle() }
            assertTrue("order info shows the window $window: ${texts(info)}", texts(info).any { window in it })
            info.findViewById<View>(R.id.prime_support).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(MitaVikActivity::class.java.name, next?.component?.className)
            val support = open<MitaVikActivity>(next)
            support.emailView.setText("tester@example.com")
            support.reviewView.setText("Курьер не приехал")
            support.sendAppReview.performClick()
            pump { support.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(support).resultCode)
            // Back on the order's page, it tells that the message was sent.
            shadowOf(info).receiveResult(next, shadowOf(support).resultCode, shadowOf(support).resultIntent)
            val sent = app.getString(R.string.prime_support_success)
            pump { sent in texts(info) }
            assertTrue("order info shows $sent: ${texts(info)}", sent in texts(info))
            // It goes on its own; a snackbar left showing on a page later tests cover holds the app's snackbar queue.
            pump { sent !in texts(info) }
        } finally {
            dropPrimeOrders()
        }
    }

    /** The prime cart's courier step, as the prime offer's Buy opens it: the cart, on the prime shop's group, starts its checkout. */
    private fun primeCourierStep(): CheckoutActivity {
        primeCart()
        val app = RuntimeEnvironment.getApplication()
        open<CartPositionsActivity>(CartPositionsActivity.createIntent(app, 9L, 901L, true)) { shadowOf(app).peekNextStartedActivity() != null }
        pump { shadowOf(app).peekNextStartedActivity() != null }
        return open(shadowOf(app).nextStartedActivity) { texts(it).any { t -> t.contains("ул. Немига, 3") } }
    }

    /** Taps the wheel's row showing [text], as a finger's tap on the list's row does. */
    private fun tapRow(wheel: ListView, text: String) {
        val row = (0 until wheel.childCount).first { i -> texts(wheel.getChildAt(i)).any { text in it } }
        wheel.performItemClick(wheel.getChildAt(row), wheel.firstVisiblePosition + row, 0L)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anotherDayOnTheTimeSlotPickerSetsChooseByTheTimeTheWheelStandsOn() {
        try {
            val checkout = primeCourierStep()
            val app = RuntimeEnvironment.getApplication()
            // The stand-in's windows: three on each of two days; the first day's 18:00 one is taken.
            val slots = JSONObject(call("POST", "/courier-prime-delivery-info", """{"positions": [{"position_id": "901-9", "quantity": 1}],
                "coordinates": {"1": {"lat": 53.9045, "long": 27.5523}}}""")).getJSONObject("courier").getJSONObject("1").getJSONArray("time_slots")
            val hhmm = SimpleDateFormat("HH:mm", Locale.ROOT)
            fun window(i: Int) = slots.getJSONObject(i).let { "${hhmm.format(Date(it.getLong("start_at") * 1000))} — ${hhmm.format(Date(it.getLong("end_at") * 1000))}" }
            clickOn(checkout, window(0))
            val picker = open<TimeslotPickerActivity>(shadowOf(app).nextStartedActivity) { texts(it).any { t -> t.contains(window(2)) } }
            val choose = picker.findViewById<TextView>(R.id.choose_button)
            // The taken window's tap greys Choose out.
            tapRow(picker.timeWheel, window(2))
            assertEquals(false to app.getString(R.string.button_choose_timeslot_unavailable), choose.isEnabled to choose.text.toString())
            // The next day, turned to, stands on its first window, which is open: Choose is enabled.
            val days = texts(picker.daysWheel).filter { it.isNotEmpty() }
            tapRow(picker.daysWheel, days[1])
            settle(picker) { texts(it).any { t -> t.contains(window(5)) } }
            assertEquals(true to app.getString(R.string.button_choose_timeslot), choose.isEnabled to choose.text.toString())
        } finally {
            call("DELETE", "/positions", """{"positions": [{"position_id": "901-9"}]}""")
        }
    }

    @Test
    fun primeDeliveryOffersTheStandInsTimeSlotsAndSavesThePickedOne() {
        primeAddress()
        // A card the user saved at the gateway, to pay the prime order online with.
        val token = "Bearer " + koin.get<AccountModel>().accessToken().blockingFirst()
        val gateway = koin.get<PayGateApi>()
        gateway.getCreditCards(token).blockingFirst().firstOrNull { it.last4 == "9901" } ?: gateway.addCreditCard(token,
            CreditCardBody(encryptedCard = EncryptedCard("5100223344559901", "03", "2032", "123", null))).blockingGet()
        try {
            val app = RuntimeEnvironment.getApplication()
            // The prime Z1's offers page lists the prime shop's offer, marked as held in the marketplace's own stock.
            val product = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "zento-z1-prime", null, "PAGE_OFFERS", true)) {
                shows(it, "579,00 BYN", app.getString(R.string.good_in_stock_prime))
            }
            assertShows(product, "579,00 BYN", app.getString(R.string.good_in_stock_prime))
            assertTrue("the prime shop has no pickup points: ${texts(product)}", texts(product).none { "pickup point" in it })
            // Its Buy puts the offer into the cart and opens the cart on the prime group's checkout.
            product.findViewById<View>(R.id.button_buy_now).performClick()
            pump { shadowOf(app).peekNextStartedActivity() != null }
            val cartIntent = shadowOf(app).nextStartedActivity
            assertEquals(CartPositionsActivity::class.java.name to true, cartIntent?.component?.className to cartIntent?.getBooleanExtra("EXTRAS_IS_PRIME", false))
            val cart = open<CartPositionsActivity>(cartIntent) { shadowOf(app).peekNextStartedActivity() != null }
            pump { shadowOf(app).peekNextStartedActivity() != null }
            assertTrue("the cart holds the prime offer: ${texts(cart)}", JSONArray(call("GET", "/positions")).toString().contains("\"position_id\":\"901-9\""))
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
                texts(checkout).any { it.contains(window(0)) } && texts(checkout).contains("5,00 BYN") && texts(checkout).any { "584,00" in it })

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
            // The state charges what the step showed: the Z1's 579,00 plus the prime courier's 5,00.
            assertEquals("584.00", state.getJSONObject("total_cost").getString("amount"))
            // Paid online, the confirm step tells the user to show the order's QR code to the courier.
            settle(checkout) { texts(it).contains("Картой онлайн") }
            val kinds = checkout.supportFragmentManager.findFragmentByTag("SECOND")!!.requireView().findViewById<RecyclerView>(R.id.type_list)
            (0 until kinds.childCount).map { kinds.getChildAt(it) }.first { "Картой онлайн" in texts(it) }.findViewById<View>(R.id.view_content).performClick()
            settle(checkout) { texts(it).contains("MasterCard • 9901") }
            // The user ticks the saved card and goes on to the confirm step.
            (checkout.findViewById<ViewGroup>(R.id.payment_frame).getChildAt(0) as ViewGroup).children.first { row -> "MasterCard • 9901" in texts(row) }.findViewById<View>(R.id.check_button).performClick()
            checkout.findViewById<View>(R.id.next).performClick()
            settle(checkout) { texts(it).contains("Order details") }
            assertTrue("the confirm step's QR note: ${texts(checkout)}", app.getString(R.string.qr_code_explain_courier) in texts(checkout))
        } finally {
            call("DELETE", "/positions", """{"positions": [{"position_id": "901-9"}]}""")
        }
    }

    @Test
    fun aTimeSlotWithAnEmptyDateIsReadWithoutIt() {
        // A prime time slot whose start the backend leaves empty; its other fields are still read.
        val json = """{"date_human":"18 декабря","start_at":"","end_at":"1766052000"}"""
        val slot = koin.get<com.google.gson.Gson>().fromJson(json, by.dorrinix.catalog.core.backend.entity.prime.PrimeTimeslot::class.java)
        assertEquals("18 декабря", slot.dateHuman)
        assertEquals(null, slot.startAt)
        assertTrue(slot.endAt != null)
    }
}
