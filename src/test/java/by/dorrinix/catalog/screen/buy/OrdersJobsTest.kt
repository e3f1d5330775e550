package by.dorrinix.catalog.screen.buy

import android.content.Intent
import android.os.Looper
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.cart_order_details.cancel.CartOrderCancelActivity
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.order_info.controller.model.OrderCancelModel
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.catalog.screen.qr_info.QrInfoActivity
import by.dorrinix.catalog.screen.pickup_point_map.PickupPointMapActivity
import by.dorrinix.catalog.screen.gallery.ImagesActivity
import by.dorrinix.catalog.screen.qr_onboarding.QrOnboardingActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import by.dorrinix.catalog.screen.by_parts_init.ByPartsInitActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.shop_contacts.ShopContactsActivity
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.authentication.feature.social.AbstractSocialLoginActivity
import android.widget.EditText
import org.koin.core.context.GlobalContext
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.start.AppScreens
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Orders: the list and an order's info screen, run through the app's screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class OrdersJobsTest : AppScreens() {

    /** The user's first order on the stand-in; places one (aCashOrder) when there is none. */
    private fun anOrder(): JSONObject {
        val orders = JSONObject(call("GET", "/orders")).getJSONArray("orders")
        if (orders.length() > 0) return orders.getJSONObject(0)
        return JSONObject(call("GET", "/orders/${aCashOrder()}"))
    }

    /** Places an order (pickup at Немига, cash) for Техномир's N5; gives its key. */
    private fun aCashOrder(): String {
        return anOrder("101-1", 11, """{"type": "cash"}""")
    }

    /** On the cancel screen [next] starts, picks the stand-in's second reason and sends it; gives the screen and the reason. */
    private fun sendAReason(next: Intent): Pair<CartOrderCancelActivity, String> {
        val reason = JSONArray(call("GET", "/resources/user-cancel-reasons")).getJSONObject(1).getString("text")
        val screen = open<CartOrderCancelActivity>(next) { reason in texts(it) }
        clickOn(screen, reason)
        settle(screen) { true }
        clickOn(screen, RuntimeEnvironment.getApplication().getString(R.string.label_cart_order_cancel_action))
        pump { screen.isFinishing }
        return screen to reason
    }

    /** Opens the orders list, as the app does, until a row shows [text]. */
    private fun listShowing(text: String) =
        open<OrdersActivity>(Intent(RuntimeEnvironment.getApplication(), OrdersActivity::class.java)) { texts(it).any { t -> text in t } }

    /** Opens the orders list on an order's status row with [link] and taps the link; gives the list and the screen the tap starts. */
    private fun tapStatusLink(link: String): Pair<OrdersActivity, Intent?> {
        val list = listShowing(link)
        tapLink(list, link)
        pump { shadowOf(list.application).peekNextStartedActivity() != null }
        return list to shadowOf(list.application).nextStartedActivity
    }

    /** Scrolls the order's page [info] to its cancel entry, below its prices, and taps it; gives the screen the tap starts. */
    private fun tapCancel(info: OrderInfoActivity): Intent? {
        val cancel = info.getString(R.string.button_cart_cancel_order)
        info.recycler.scrollToPosition(info.recycler.adapter!!.itemCount - 1)
        settle(info) { cancel in texts(it) }
        clickOn(info, cancel)
        return shadowOf(info.application).nextStartedActivity
    }

    @Test
    fun opensAnOrdersInfoFromTheListAndShowsTheOrder() {
        signIn()
        val order = anOrder()
        val key = order.getString("key")
        val app = RuntimeEnvironment.getApplication()
        val list = listShowing(key)
        // A cash order's row offers no change of payment.
        assertFalse("the list offers no change of payment: ${texts(list)}", app.getString(R.string.change_payment_bottom_navigation) in texts(list))
        clickOn(list, key)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OrderInfoActivity::class.java.name, next?.component?.className)

        // The info screen the tap starts loads the order from the stand-in and shows its product.
        val info = open<OrderInfoActivity>(next!!) { texts(it).any { t -> t.contains("Nordel N5") } }
        val shown = texts(info)
        // The stand-in's order: Техномир's N5 at 899.00, the order's total too, with its checkpoints.
        assertTrue("order info shows the N5 of order $key: $shown\n${tree(info.window.decorView)}",
            shown.any { it.contains(key) } && shown.contains("Nordel N5 8GB/128GB") && shown.any { it.contains("899,00") })
        // Further down, its pickup point's town and address.
        scrollTo(info, "Минск, ул. Немига, 5")
        assertTrue("order info shows the point's address: ${texts(info)}", "Минск, ул. Немига, 5" in texts(info))
        // Its opening hours name their days, Monday first, each beside its hours.
        val hours = texts(info).let { it.subList(it.indexOf(app.getString(R.string.timeslot_monday)).coerceAtLeast(0), it.size) }
        assertTrue("the point's hours name their days: ${texts(info)}",
            hours.size > 1 && hours[0] == app.getString(R.string.timeslot_monday) && ":" in hours[1] && hours[2] == app.getString(R.string.timeslot_tuesday))
    }

    /** A prime order (the Z1 by the prime courier to Немига, 3, in the first window offered) paid online, whose payment the stand-in leaves authorizing; gives its key. */
    private fun aPrimeOrder(): String {
        call("POST", "/positions", """{"position_id": "901-9", "quantity": 1}""")
        val slot = JSONObject(call("POST", "/courier-prime-delivery-info", """{"positions": [{"position_id": "901-9", "quantity": 1}],
            "coordinates": {"1": {"lat": 53.9045, "long": 27.5523}}}""")).getJSONObject("courier").getJSONObject("1").getJSONArray("time_slots").getJSONObject(0)
        call("DELETE", "/checkout-flow-state")
        call("PATCH", "/checkout-flow-state", """{"positions": [{"position_id": "901-9"}], "delivery_type": "courier_prime",
            "address": {"geo_town_id": 17030, "street": "ул. Немига", "building": "3"}, "time_slot": {"id": "${slot.getString("id")}"}, "payment": {"type": "online"}}""")
        val key = JSONObject(call("POST", "/orders", "")).getString("key")
        call("POST", "/orders/$key/purchase", "{}")
        return key
    }

    /** Once the bank has taken its payment, the order list shows the prime order's QR code; a tap opens it on the QR screen. */
    @Test
    fun aPaidOrdersQrCodeOpensOnTheQrScreen() {
        signIn()
        val key = aPrimeOrder()
        testControl("paid", """{"order": "$key", "status": "captured"}""")
        try {
            val app = RuntimeEnvironment.getApplication()
            val list = open<OrdersActivity>(Intent(app, OrdersActivity::class.java)) { it.findViewById<View>(R.id.qr_code)?.isShown == true }
            list.findViewById<View>(R.id.qr_code).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(QrInfoActivity::class.java.name, next?.component?.className)
            val qr = open<QrInfoActivity>(next!!)
            assertTrue("the QR screen shows the code", qr.findViewById<ImageView>(R.id.qr_code).drawable != null)
        } finally {
            cancelAndDrop(key)
        }
    }

    /**
     * The order screen offers its cancel screen for a prime order whose online payment is still authorizing (the
     * stand-in's purchase leaves it so); a reason picked and sent cancels it at the stand-in, and the screen shows that.
     */
    @Test
    fun cancelsAnAuthorizingPrimeOrderOnTheCancelScreen() {
        signIn()
        val key = aPrimeOrder()
        try {
            val app = RuntimeEnvironment.getApplication()
            val cancelText = app.getString(R.string.button_cart_cancel_order)
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { "Ожидает оплаты" in texts(it) }
            // The cancel entry closes the order's page, below its prices.
            val next = tapCancel(info)
            assertEquals(CartOrderCancelActivity::class.java.name, next?.component?.className)
            val (cancel, reason) = sendAReason(next!!)
            // The stand-in cancelled the order for the reason picked.
            val log = JSONObject(call("GET", "/orders/$key")).getJSONArray("status_change_log").let { it.getJSONObject(it.length() - 1) }
            assertEquals("user_canceled" to reason, log.getString("status") to log.getJSONObject("reason").getString("text"))
            shadowOf(info).receiveResult(next, shadowOf(cancel).resultCode, shadowOf(cancel).resultIntent)
            // The page reloads the order, however its list stands: its rows lose the cancel entry. The status history
            // heads the list, read at its top; the cancel entry stood at its end, read there.
            settle(info) { it.controller.adapter.copyOfModels.none { m -> m is OrderCancelModel } }
            scrollList(info.recycler, 0)
            assertTrue("at its top, order info shows the order cancelled: ${texts(info)}", "Отменён покупателем" in texts(info))
            scrollList(info.recycler, -1)
            assertTrue("at its end, order info offers no cancel: ${texts(info)}", cancelText !in texts(info))
        } finally {
            cancelAndDrop(key)
        }
    }

    /**
     * An order whose online payment is still authorizing offers, on its page, to place it again: the tap restores its
     * checkout state at the stand-in (its Z1, by the prime courier to its address) and the checkout opens in its place.
     */
    @Test
    fun anAuthorizingOrdersPagePlacesItAgainInTheCheckout() {
        signIn()
        val key = aPrimeOrder()
        try {
            val app = RuntimeEnvironment.getApplication()
            val again = app.getString(R.string.restart_checkout_flow)
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { again in texts(it) }
            clickOn(info, again)
            pump { info.isFinishing }
            val next = shadowOf(app).nextStartedActivity
            assertEquals(CheckoutActivity::class.java.name, next?.component?.className)
            val state = JSONObject(call("GET", "/checkout-flow-state"))
            assertEquals(listOf("901-9", "courier_prime", "ул. Немига"), listOf(state.getJSONArray("positions").getJSONObject(0).getString("position_id"),
                state.getString("delivery_type"), state.getJSONObject("address").getString("street")))
            // the checkout shows the order's address and its prime window, as they were placed
            val checkout = open<CheckoutActivity>(next) { "Минск, ул. Немига, 3" in texts(it) }
            assertTrue("the address and the window: ${texts(checkout)}", "Минск, ул. Немига, 3" in texts(checkout) && texts(checkout).none { it.contains("null") })
        } finally {
            call("DELETE", "/positions", """{"positions": [{"position_id": "901-9"}]}""")
            cancelAndDrop(key)
        }
    }

    /**
     * An order opened from the list and cancelled on its page (cancel screen, reason, send): the page tells the list
     * the order's key, the list reloads that order and, back on it, shows it with its new status, each row once.
     */
    @Test
    fun theListShowsAnOrderCancelledOnItsPageWithItsNewStatus() {
        signIn()
        val key = aPrimeOrder()
        try {
            val app = RuntimeEnvironment.getApplication()
            val list = listShowing(key)
            val rows = list.recycler.adapter!!.itemCount
            clickOn(list, key)
            val info = open<OrderInfoActivity>(shadowOf(app).nextStartedActivity) { "Ожидает оплаты" in texts(it) }
            val next = tapCancel(info)
            val (cancel, reason) = sendAReason(next!!)
            shadowOf(info).receiveResult(next, shadowOf(cancel).resultCode, shadowOf(cancel).resultIntent)
            settle(info) { it.controller.adapter.copyOfModels.none { m -> m is OrderCancelModel } }
            info.onBackPressedDispatcher.onBackPressed()
            settle(list) { "Отменён покупателем" in texts(it) }
            // The list, not its progress, with the order's new status and as many rows as before.
            assertTrue("the list shows order $key cancelled: ${texts(list)}", "Отменён покупателем" in texts(list) && texts(list).count { key in it } == 1)
            assertEquals(rows to false, list.recycler.adapter!!.itemCount to list.swipeRefreshLayout.isRefreshing)
        } finally {
            cancelAndDrop(key)
        }
    }

    /** An order paid by parts whose credit request has not begun: its status row in the list links to the bank's page. */
    @Test
    fun aByPartsOrdersStatusLinkInTheListOpensTheBanksPage() {
        signIn()
        val key = anOrder("101-2", 21, """{"type": "by_parts", "by_parts": {"term": 6}}""")
        try {
            val (_, page) = tapStatusLink("Оформить кредит в банке")
            assertEquals(ByPartsInitActivity::class.java.name to "https://paygate.api.catalog.example/by-parts/$key",
                page?.component?.className to page?.getStringExtra("url"))
        } finally {
            cancelAndDrop(key)
        }
    }

    /**
     * A delivered cash order (pickup): its status row in the list offers the not-delivered report; the dialog's
     * "Yes, report it" sends it, the stand-in keeps it in the order's status history and the reloaded row shows it
     * with the link gone.
     */
    @Test
    fun aDeliveredCashOrdersNotDeliveredLinkInTheListReportsIt() {
        signIn()
        val key = aCashOrder()
        call("PATCH", "/orders/$key", """{"status": "delivered"}""")
        try {
            val app = RuntimeEnvironment.getApplication()
            val link = "Не получили заказ?"
            val reported = "Вы сообщили, что заказ не доставлен"
            val list = listShowing(link)
            tapLink(list, link)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue("the link asks first: ${texts(dialog.window!!.decorView)}",
                app.getString(R.string.fake_delivery_message) in texts(dialog.window!!.decorView))
            ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, app.getString(R.string.fake_delivery_accept), View.FIND_VIEWS_WITH_TEXT) }
                .single().performClick()
            settle(list) { texts(it).any { t -> reported in t } }
            // The stand-in keeps the report in the order's status history.
            val order = JSONObject(call("GET", "/orders/$key"))
            val log = order.getJSONArray("status_change_log").let { it.getJSONObject(it.length() - 1) }
            val action = order.getJSONArray("action_log").let { it.getJSONObject(it.length() - 1) }
            assertEquals(Triple("delivered", reported, "history-fake_delivery"), Triple(log.getString("status"), log.getString("fake_delivery"), action.getString("code")))
            // The list reloaded the order: its row names the report and no longer offers it.
            assertTrue("the row shows the report, not the link: ${texts(list)}",
                texts(list).any { reported in it } && texts(list).none { link in it } && texts(list).any { key in it })
        } finally {
            call("DELETE", "/orders?status=delivered")
        }
    }

    /**
     * An order the shop cancelled (the test's PATCH) while the user has given no reason of their own: its status row in
     * the list links to the cancel screen in its reason mode; the reason sent goes into the order's status history, and
     * back on the list the row names it with no link.
     */
    @Test
    fun aShopCancelledOrdersReasonLinkInTheListSendsTheUsersReason() {
        signIn()
        val key = aCashOrder()
        call("PATCH", "/orders/$key", """{"status": "shop_canceled"}""")
        try {
            val link = "Указать свою причину"
            val (list, next) = tapStatusLink(link)
            assertEquals(CartOrderCancelActivity::class.java.name to 1, next?.component?.className to next?.getIntExtra("CANCEL_TYPE", 0))
            val (screen, reason) = sendAReason(next!!)
            // The stand-in keeps the user's reason, with its text, on the shop's cancel.
            val log = JSONObject(call("GET", "/orders/$key")).getJSONArray("status_change_log").let { it.getJSONObject(it.length() - 1) }
            assertEquals("shop_canceled" to reason, log.getString("status") to log.getJSONObject("alternate_reason").getString("text"))
            shadowOf(list).receiveResult(next, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            val row = "Отменён магазином. Ваша причина: $reason"
            settle(list) { row in texts(it) }
            val shown = texts(list)
            assertTrue("the list's row names the reason, with no link: $shown", row in shown && shown.none { link in it })
        } finally {
            call("DELETE", "/orders?status=shop_canceled")
        }
    }

    /**
     * The list's delete action asks first, and its "Delete" removes the finished orders at the stand-in: the list
     * reloads from its start with the open order only; once the user has no orders it shows its empty state, action gone.
     */
    @Test
    fun theListsDeleteActionRemovesTheFinishedOrdersAndEndsOnTheEmptyState() {
        signIn()
        val open = aCashOrder()
        val done = aCashOrder().also { call("PATCH", "/orders/$it", """{"status": "delivered"}""") }
        val app = RuntimeEnvironment.getApplication()
        val list = listShowing(done)
        val delete = {
            list.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue("the action asks first: ${texts(dialog)}", app.getString(R.string.orders_delete_all_orders_message) in texts(dialog))
            ArrayList<View>().also { dialog.findViewsWithText(it, app.getString(R.string.button_delete), View.FIND_VIEWS_WITH_TEXT) }
                .single { (it as TextView).text == app.getString(R.string.button_delete) }.performClick()
        }
        delete()
        settle(list) { texts(it).none { t -> done in t } }
        assertFalse("the stand-in removed order $done", call("GET", "/orders").contains("\"$done\""))
        assertTrue("the list shows the open order once, not the delivered one: ${texts(list)}",
            texts(list).count { open in it } == 1 && texts(list).none { done in it })
        // With every order finished (the test's own cancel), the list ends on its empty state and hides the action.
        JSONObject(call("GET", "/orders")).getJSONArray("orders").let { os ->
            (0 until os.length()).forEach { call("PATCH", "/orders/${os.getJSONObject(it).getString("key")}", """{"status": "user_canceled"}""") }
        }
        delete()
        settle(list) { app.getString(R.string.label_cart_orders_empty) in texts(it) }
        assertTrue("the list shows its empty state: ${texts(list)}", app.getString(R.string.label_cart_orders_empty) in texts(list))
        assertFalse("the delete action hides", list.toolbar.menu.findItem(R.id.action_delete).isVisible)
    }

    /**
     * A pickup order paid online (the bank authorized it): its page opens the QR onboarding once, titled with the order's
     * state and where it is collected; "To the order" returns to the page, whose QR code opens full screen.
     */
    @Test
    fun aPaidOrdersPageOpensItsQrOnboardingOnceAndItsQrCodeFullScreen() {
        signIn()
        val key = anOrder("101-1", 11, """{"type": "online"}""")
        testControl("paid", """{"order": "$key", "status": "authorized"}""")
        try {
            val app = RuntimeEnvironment.getApplication()
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { it.findViewById<View>(R.id.qr_code)?.isShown == true }
            val onboarding = open<QrOnboardingActivity>(shadowOf(app).nextStartedActivity)
            assertEquals(listOf("The order is placed. Pick it up at the pickup point", "Show the QR code at the pickup point", "Order $key"),
                texts(onboarding).take(3))
            clickOn(onboarding, app.getString(R.string.go_to_order_info_cart))
            assertTrue(onboarding.isFinishing)
            info.findViewById<View>(R.id.qr_code).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(ImagesActivity::class.java.name, next?.component?.className)
            assertTrue("the full-screen QR shows the code", open<ImagesActivity>(next!!).findViewById<ImageView>(R.id.image).drawable != null)
            open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { it.findViewById<View>(R.id.qr_code)?.isShown == true }
            assertEquals("the onboarding comes once", null, shadowOf(app).nextStartedActivity)
        } finally {
            cancelAndDrop(key)
        }
    }

    /**
     * A signed-out user who opens the orders is asked to sign in first; signed in on that screen, the list loads and
     * shows what the stand-in holds for them (their latest order, or the empty state when they have none).
     */
    @Test
    fun aSignedOutUserIsAskedToSignInAndThenSeesTheList() {
        val app = RuntimeEnvironment.getApplication()
        val list = open<OrdersActivity>(Intent(app, OrdersActivity::class.java))
        val next = shadowOf(app).nextStartedActivity
        assertTrue("the list asks to sign in: ${next?.component}",
            next != null && AbstractSocialLoginActivity::class.java.isAssignableFrom(Class.forName(next.component!!.className)))
        val login = open<AbstractSocialLoginActivity>(next!!)
        login.findViewById<EditText>(R.id.login).setText("tester")
        login.findViewById<EditText>(R.id.password).setText("test-password-1")
        login.findViewById<View>(R.id.makeLogin).performClick()
        pump { GlobalContext.get().get<AccountModel>().isAccountAvailable() }
        val orders = JSONObject(call("GET", "/orders")).getJSONArray("orders")
        val wanted = if (orders.length() == 0) app.getString(R.string.label_cart_orders_empty) else orders.getJSONObject(0).getString("key")
        settle(list) { texts(it).any { t -> wanted in t } }
        assertTrue("signed in, the list shows $wanted: ${texts(list)}", texts(list).any { wanted in it } && !list.isFinishing)
    }

    /** A tap on an order's product row in the list opens that product's page. */
    @Test
    fun aProductRowInTheListOpensThatProduct() {
        signIn()
        val key = aCashOrder()
        val product = JSONObject(call("GET", "/orders/$key")).getJSONArray("positions").getJSONObject(0).getJSONObject("product")
        try {
            val app = RuntimeEnvironment.getApplication()
            val list = listShowing(key)
            clickOn(list, product.getString("full_name"))
            val next = shadowOf(app).nextStartedActivity
            assertEquals(ProductActivity::class.java.name to product.getString("key"), next?.component?.className to next?.getStringExtra("KEY_PRODUCT_KEY"))
            val page = open<ProductActivity>(next!!) { texts(it).any { t -> product.getString("full_name") in t } }
            assertTrue("the product's page: ${texts(page)}", texts(page).any { product.getString("full_name") in it })
        } finally {
            cancelAndDrop(key)
        }
    }

    /**
     * A pickup order paid online (the bank captured it) and then delivered (the test's PATCH): its page counts its
     * product delivered at the order's total, and offers the shop's warranty contacts, which open the contacts screen.
     */
    @Test
    fun aDeliveredOnlineOrdersPageShowsItsProductsDeliveredAndTheShopsContacts() {
        signIn()
        val key = anOrder("101-1", 11, """{"type": "online"}""")
        testControl("paid", """{"order": "$key", "status": "captured"}""")
        call("PATCH", "/orders/$key", """{"status": "delivered"}""")
        val phone = JSONObject(call("GET", "/orders/$key")).getJSONObject("shop").getJSONObject("warranty_contacts").getJSONArray("phones").getString(0)
        try {
            val app = RuntimeEnvironment.getApplication()
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { it.findViewById<View>(R.id.shop_warranty_contacts)?.isShown == true }
            val shown = texts(info)
            assertTrue("the product delivered, at the order's total: $shown",
                shown.any { "899,00" in it } && app.getString(R.string.all_products_not_delivered) !in shown && info.findViewById<View>(R.id.product_not_delivered)?.isShown != true)
            while (shadowOf(app).nextStartedActivity != null) Unit // the QR onboarding a paid order's page opens
            info.findViewById<View>(R.id.shop_warranty_contacts).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(ShopContactsActivity::class.java.name, next?.component?.className)
            val contacts = open<ShopContactsActivity>(next!!) { texts(it).any { t -> phone in t } }
            assertTrue("the shop's contacts show $phone: ${texts(contacts)}", texts(contacts).any { phone in it })
        } finally {
            call("DELETE", "/orders?status=delivered")
        }
    }

    /** A pickup order's page opens its point on the map screen, whose map fills the screen below its bar. */
    @Test
    fun aPickupOrdersMapRowOpensThePointsMap() {
        signIn()
        // Its own pickup order: an order another test left behind may go by courier.
        val key = aCashOrder()
        try {
            val app = RuntimeEnvironment.getApplication()
            val info = open<OrderInfoActivity>(OrderInfoActivity.createOrderIntent(app, key)) { texts(it).isNotEmpty() }
            while (shadowOf(app).nextStartedActivity != null) Unit // the QR onboarding a paid order's page opens
            for (i in 0 until info.recycler.adapter!!.itemCount) {
                info.recycler.scrollToPosition(i)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                if (info.findViewById<View>(R.id.pickup_point_map) != null) break
            }
            info.findViewById<View>(R.id.pickup_point_map).performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(PickupPointMapActivity::class.java.name, next?.component?.className)
            val map = open<PickupPointMapActivity>(next!!).findViewById<View>(R.id.mapview)
            assertTrue("the map fills the screen below the bar: ${map.width}x${map.height}", map.height > map.rootView.height / 2)
        } finally {
            cancelAndDrop(key)
        }
    }

    /** Taps the status row's [link] as a finger does: down and up on the middle of its span. */
    private fun tapLink(activity: android.app.Activity, link: String) {
        val row = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, link, View.FIND_VIEWS_WITH_TEXT) }.single() as TextView
        val span = (row.text as Spanned).let { it.getSpanStart(it.getSpans(0, it.length, ClickableSpan::class.java).single()) + link.length / 2 }
        val x = row.totalPaddingLeft + row.layout.getPrimaryHorizontal(span)
        val y = row.totalPaddingTop + row.layout.getLineBaseline(row.layout.getLineForOffset(span)) - 1f
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row.dispatchTouchEvent(MotionEvent.obtain(now, now, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
