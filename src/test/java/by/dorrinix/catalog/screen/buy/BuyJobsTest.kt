package by.dorrinix.catalog.screen.buy

import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.screen.accessories.view.AccessoriesActivity
import by.dorrinix.catalog.screen.cart.CartPositionsActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.screen.checkout.CheckoutActivity
import checkout.state.CheckoutFlowStateHolder
import by.dorrinix.catalog.screen.product_offers.ProductOffersFragment
import by.dorrinix.catalog.screen.product_offers.ProductOffersPresenter
import by.dorrinix.catalog.start.AppScreens
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Color
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import org.junit.Assert.assertEquals
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import by.dorrinix.catalog.screen.pickup_points.PickupPointsActivity
import by.dorrinix.catalog.screen.pickup_point_desc.PickupPointDescriptionActivity
import com.google.android.material.tabs.TabLayout
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import pickup.point.PickupPointEntity
import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityActivity
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import by.dorrinix.catalog.screen.order_checkout.street.SearchStreetActivity
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.view.ViewGroup
import org.robolectric.util.ReflectionHelpers
import android.widget.TextView
import app.delivery.town.TownEntity
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.screen.checkout_guest.CheckoutGuestActivity
import by.dorrinix.catalog.screen.checkout_guest.delivery.pickup_point.GuestPickupPointDeliveryFragment
import org.json.JSONObject
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_confirm.CheckoutConfirmFragment
import by.dorrinix.catalog.screen.checkout.delivery.pickup_point.PickupPointDeliveryFragment
import by.dorrinix.catalog.screen.checkout.checkout_payment.CheckoutPaymentFragment
import by.dorrinix.catalog.screen.by_parts_init.ByPartsInitActivity
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.order_checkout.address.ChangeAddressActivity
import by.dorrinix.catalog.core.backend.api.PayGateApi
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCard
import by.dorrinix.catalog.core.backend.entity.credit_card.CreditCardBody
import by.dorrinix.catalog.core.backend.entity.credit_card.EncryptedCard
import by.dorrinix.catalog.screen.checkout.checkout_payment.raldavia.RaldaviaPaymentFragment
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.offer.OfferActivity
import by.dorrinix.catalog.screen.raldavia_product_info.RaldaviaProductInfoActivity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import cart.ChangePositionEvent
import eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Buying: cart, checkout, delivery picking and orders, run through the app's screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class BuyJobsTest : AppScreens() {

    private val koin get() = GlobalContext.get()

    private fun token(): String = koin.get<AccountModel>().accessTokenOrError().blockingFirst()

    /** The signed-in user's cart as the stand-in holds it, read through the app's cart model. */
    private fun cartPositions() = koin.get<CartModel>().getPositionsShort(token()).blockingFirst()

    /** The offers list's add-to-cart tap: the N5 of the shop "Техномир". */
    private fun addTheN5() {
        // The presenter as the offers module defines it: one per offers-fragment scope.
        val offers = koin.createScope<ProductOffersFragment>().get<ProductOffersPresenter>()
        val added = offers.async { offers.addToCart(1L, 101L, "nordel-n5", "101-1", false, false) }
        pump { added.isCompleted }
        added.getCompletionExceptionOrNull()?.let { throw AssertionError("add to cart failed", it) }
    }

    @Test
    fun addsAnOfferToTheCartAndShowsItInTheCartScreen() {
        signIn()
        addTheN5()
        assertTrue("the stand-in's cart holds 101-1", cartPositions().any { it.positionId == "101-1" })

        val app = RuntimeEnvironment.getApplication()
        // The offer's page, opened from its row on the product's offers, knows it is in the cart.
        val product = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "nordel-n5", null, "PAGE_OFFERS", true)) { shows(it, "In the cart") }
        clickOn(product, "About the offer")
        // The offers page's add of this offer comes while the offer's page still loads (its answer waits on the main looper).
        val opening = Robolectric.buildActivity(OfferActivity::class.java, shadowOf(app).nextStartedActivity).create().start()
        EventBus.post(ChangePositionEvent("101-1", true, null))
        val offer = opening.postCreate(null).resume().visible().get()
        settle(offer) { shows(it, "Warranty: 12 months Официальная гарантия") }
        assertShows(offer, "ООО «Техномир»", "In the cart")
        val cart = open<CartPositionsActivity>(CartPositionsActivity.createDefaultIntent(app)) {
            texts(it).any { t -> t.contains("Nordel N5") }
        }
        val shown = texts(cart)
        // The shop's name is drawn into its logo, beside its rating (reviews of 5 and 4); its price of the N5 is 899.00.
        assertTrue("cart shows the N5 at 899,00: $shown", shown.contains("Nordel N5 8GB/128GB") && shown.any { it.contains("899,00") } && "4,5" in shown)
    }

    @Test
    fun addToCartOnTheOffersPageOpensTheAccessoriesWhoseCartButtonAddsOne() {
        signIn()
        // The N5 of Техномир and the first of its accessories (data.json: the headphones and TVs, 7 of them; the Nordel Buds at Техномир),
        // and the N5 of Цифровой дом
        val mine = listOf("101-1", "201-1", "101-2")
        val held = cartPositions().filter { it.positionId in mine }
        val ids = mine.joinToString { """{"position_id": "$it"}""" }
        val drop = { call("DELETE", "/positions", """{"positions": [$ids]}""") }
        drop()
        try {
            val app = RuntimeEnvironment.getApplication()
            val product = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "nordel-n5", null, "PAGE_OFFERS", true)) { shows(it, "899,00 BYN") }
            clickOn(product, app.getString(R.string.button_add_to_cart))
            pump { shadowOf(app).peekNextStartedActivity() != null }
            val sheet = open<AccessoriesActivity>(shadowOf(app).nextStartedActivity) { shows(it, "Nordel Buds") }
            // The N5's own row says it is in the cart; the Buds' row button adds them, and then says so too.
            val inCart = { texts(sheet).count { it == app.getString(R.string.button_cart_open) } }
            assertEquals(1, inCart())
            // The offers page's row of the N5 now says it is in the cart as well.
            pump { shows(product, app.getString(R.string.button_cart_open)) }
            assertShows(product, app.getString(R.string.button_cart_open))
            // That button opens the cart.
            clickOn(product, app.getString(R.string.button_cart_open))
            pump { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(CartPositionsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
            // The next shop's offer on the same tab (Цифровой дом, 915,50) is added as well and opens its accessories;
            // its button tapped twice before the looper runs starts one add.
            val offers = product.supportFragmentManager.fragments.filterIsInstance<ProductOffersFragment>().single().offersRecycler
            val second = (0 until offers.childCount).map { offers.getChildAt(it) }.first { row -> texts(row).any { "915,50" in it } }
                .findViewById<View>(R.id.button_cart)
            second.performClick()
            second.performClick()
            pump { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(AccessoriesActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
            assertEquals(listOf(1, 1), listOf("101-1", "101-2").map { id -> cartPositions().single { it.positionId == id }.quantity })
            settle(product) { true }
            assertEquals(null, shadowOf(app).nextStartedActivity)
            val rows = sheet.findViewById<RecyclerView>(R.id.rvAccessories)
            val buds = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Nordel Buds" in texts(it) }
            // The Buds' name, price and cart button each show, none drawn over another.
            val boxes = listOf(R.id.productTitle, R.id.productPrice, R.id.buttonCart).map { id -> Rect().also { buds.findViewById<View>(id).getGlobalVisibleRect(it) } }
            assertTrue("the Buds row's name, price and button overlap: $boxes", boxes.none { it.isEmpty } && boxes.indices.all { i -> (0 until i).none { Rect.intersects(boxes[i], boxes[it]) } })
            buds.findViewById<View>(R.id.buttonCart).performClick()
            settle(sheet) { inCart() == 2 }
            assertTrue("the stand-in's cart holds the Buds (201-1)", cartPositions().any { it.positionId == "201-1" })
        } finally {
            drop()
            held.forEach { call("POST", "/positions", """{"position_id": "${it.positionId}", "quantity": ${it.quantity ?: 1}}""") }
        }
    }

    @Test
    fun startsTheCheckoutOfASignedInUsersCartGroup() {
        signIn()
        onlyInCart("101-1")
        val app = RuntimeEnvironment.getApplication()
        val cart = cartShowing("Nordel N5 8GB/128GB")
        // Техномир's courier line ends with its price (free, in a day), and no span draws that price in a see-through colour.
        val courier = cart.findViewById<TextView>(R.id.courier_delivery).text
        assertEquals("Courier: up to 1 day, Free", courier.toString())
        val hidden = (courier as Spanned).getSpans(courier.length - "Free".length, courier.length, ForegroundColorSpan::class.java)
        assertTrue("courier price drawn in a colour of alpha 0", hidden.none { Color.alpha(it.foregroundColor) == 0 })
        clickOn(cart, "Place order")
        pump { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, next?.component?.className)
        // The stand-in's checkout state of the user now holds the N5 of Техномир.
        val state = JSONObject(call("GET", "/checkout-flow-state"))
        assertTrue("checkout state holds 101-1: $state", state.getJSONArray("positions").toString().contains("\"position_id\":\"101-1\""))
    }

    @Test
    fun aTownPickedOnTheCartsTownRowBecomesItsDeliveryTown() {
        signIn()
        onlyInCart("101-1")
        val app = RuntimeEnvironment.getApplication()
        val town = { cart: CartPositionsActivity -> cart.findViewById<TextView>(R.id.delivery_city)?.text?.toString() }
        val cart = open<CartPositionsActivity>(CartPositionsActivity.createDefaultIntent(app)) { town(it) == "Минск" }
        try {
            // The town row opens the town search; Гомель, found and tapped there, is saved and the cart reloads for it.
            cart.findViewById<View>(R.id.delivery_city_container).performClick()
            val townsIntent = shadowOf(app).nextStartedActivity
            val towns = open<SearchCityActivity>(townsIntent)
            towns.findViewById<EditText>(R.id.search_city).setText("Гом")
            settle(towns) { texts(it).contains("Гомель") }
            clickOn(towns, "Гомель")
            shadowOf(cart).receiveResult(townsIntent, shadowOf(towns).resultCode, shadowOf(towns).resultIntent)
            settle(cart) { town(it) == "Гомель" }
            assertEquals("Гомель", town(cart))
            assertEquals(23000, JSONObject(call("GET", "/delivery-town")).getInt("town_id"))
        } finally {
            call("PUT", "/delivery-town", """{"geo_town_id": 17030}""")
        }
    }

    @Test
    fun theCartsCoBrandCashbackLinkOpensTheCardsInfoAgainAfterComingBack() {
        signIn()
        // data.json: the Nordel Buds at shop 1 give 5 % co-brand cashback; the shop's order row links to the card's info.
        onlyInCart("201-1")
        fun link(cart: CartPositionsActivity) = cart.findViewById<TextView>(R.id.tellenix_cashback)?.takeIf { it.isShown }
        val cart = open<CartPositionsActivity>(CartPositionsActivity.createDefaultIntent(RuntimeEnvironment.getApplication())) { link(it) != null }
        for (tap in 1..2) {
            // A finger's tap on the middle of the link; coming back from the info screen (Back) hands the cart a cancelled result.
            tapLink(link(cart)!!)
            val info = shadowOf(cart).nextStartedActivityForResult
            assertEquals("tap $tap opens the card's info", TellenixProductInfoActivity::class.java.name, info?.intent?.component?.className)
            shadowOf(cart).receiveResult(info.intent, Activity.RESULT_CANCELED, null)
        }
    }

    /** Deletes the user's saved courier addresses; gives the user's id. */
    private fun noSavedAddress(): Long {
        val uid = koin.get<AccountModel>().user()!!.id
        val saved = JSONArray(call("GET", "/users/$uid/addresses?type=cart_delivery"))
        for (i in 0 until saved.length()) call("DELETE", "/users/$uid/addresses/${saved.getJSONObject(i).getLong("id")}")
        return uid
    }

    /** Gives the user one courier address saved earlier, with contacts, in place of any others. */
    private fun oneSavedAddress() {
        call("POST", "/users/${noSavedAddress()}/addresses", """{"geo_town_id": 17030, "address_fields": {"street": "ул. Сурганова", "building": "5", "apartment": "1"},
            "contacts": {"first_name": "Иван", "last_name": "Петров", "email": "tester@example.com", "phone": "+375291234567"}}""")
    }

    /** Opens the cart screen, as the app does, until it shows [product]. */
    private fun cartShowing(product: String) =
        open<CartPositionsActivity>(CartPositionsActivity.createDefaultIntent(RuntimeEnvironment.getApplication())) { texts(it).contains(product) }

    /** Starts the checkout from the cart (holding [product]), as the cart's order button does, and opens the screen it starts. */
    private fun checkoutFromCart(product: String = "Nordel N5 8GB/128GB", settled: (CheckoutActivity) -> Boolean): CheckoutActivity {
        val app = RuntimeEnvironment.getApplication()
        val cart = cartShowing(product)
        clickOn(cart, "Place order")
        pump { shadowOf(app).peekNextStartedActivity() != null }
        return open(shadowOf(app).nextStartedActivity, settled)
    }

    /** The text field of the address screen's row hinted [hint] (the rows are a list: scrolls to each in turn). */
    private fun field(form: Activity, hint: Int, rows: RecyclerView = form.findViewById(R.id.recycler)): EditText = row(form, hint, rows).findViewById(R.id.field)

    /** The error the address screen shows on its row hinted [hint]. */
    private fun error(form: ChangeAddressActivity, hint: Int) = row(form, hint).findViewById<TextInputLayout>(R.id.container).error?.toString()

    private fun row(form: Activity, hint: Int, rows: RecyclerView = form.findViewById(R.id.recycler)): View {
        for (i in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val row = rows.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if ((row.findViewById<View>(R.id.container) as? TextInputLayout)?.hint == form.getString(hint)) return row
        }
        throw AssertionError("the address screen has no field ${form.getString(hint)}")
    }

    /** Leaves one [position] in the signed-in user's cart, so that the cart's order button checks out its shop. */
    private fun onlyInCart(position: String) {
        val held = cartPositions().joinToString { """{"position_id": "${it.positionId}"}""" }
        call("DELETE", "/positions", """{"positions": [$held]}""")
        call("POST", "/positions", """{"position_id": "$position", "quantity": 1}""")
    }

    /** Leaves [position] alone in the cart and one saved address; gives the checkout the cart ([product]) starts, on its courier step. */
    private fun courierStep(position: String, product: String = "Nordel N5 8GB/128GB"): CheckoutActivity {
        onlyInCart(position)
        oneSavedAddress()
        return checkoutFromCart(product) { texts(it).any { t -> t.contains("ул. Сурганова, 5") } }
    }

    /** Taps the checkout's next and waits until it shows [shown]. */
    private fun tapNext(checkout: CheckoutActivity, shown: String) {
        checkout.findViewById<View>(R.id.next).performClick()
        settle(checkout) { texts(it).contains(shown) }
    }

    /** Taps the payment step's kind [kind]. */
    private fun payBy(checkout: CheckoutActivity, kind: String) {
        val kinds = checkout.supportFragmentManager.findFragmentByTag("SECOND")!!.requireView().findViewById<RecyclerView>(R.id.type_list)
        (0 until kinds.childCount).map { kinds.getChildAt(it) }.first { kind in texts(it) }.findViewById<View>(R.id.view_content).performClick()
    }

    /** The confirm step's list, scrolled to its end (the order's cost). */
    private fun confirmRowsToTheEnd(checkout: CheckoutActivity): RecyclerView {
        val rows = checkout.supportFragmentManager.findFragmentByTag("THIRD")!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        return rows
    }

    @Test
    fun courierDeliveryStepAddsTheFirstAddressOnTheAddressScreenAndGoesOnToPayment() {
        signIn()
        onlyInCart("101-1")
        noSavedAddress()
        // A user with no saved address: the step shows the new address's row on the delivery town; the total is
        // the shop's N5 price (899.00).
        val checkout = checkoutFromCart { it.findViewById<EditText>(R.id.delivery_town)?.text?.toString() == "Минск" }
        assertTrue("total 899,00: ${texts(checkout)}", texts(checkout).any { it.contains("899,00 BYN") })

        // The row opens the address screen on that town; its street comes from the street search, the rest is typed.
        val app = RuntimeEnvironment.getApplication()
        checkout.findViewById<View>(R.id.delivery_town).performClick()
        val formIntent = shadowOf(app).nextStartedActivity
        assertEquals(ChangeAddressActivity::class.java.name, formIntent?.component?.className)
        val form = open<ChangeAddressActivity>(formIntent) { texts(it).contains("Минск") }
        val rows = form.findViewById<RecyclerView>(R.id.recycler)
        val save = {
            rows.scrollToPosition(rows.adapter!!.itemCount - 1)
            shadowOf(Looper.getMainLooper()).idle()
            form.findViewById<View>(R.id.save_data).performClick()
        }
        // The profile's name and phone (with one "+") are filled in; saved without its address, the form marks the
        // fields the stand-in requires.
        assertEquals("+375291234567", field(form, R.string.hint_add_delivery_order_phone).text.toString())
        assertEquals("Иван", field(form, R.string.hint_add_delivery_order_first_name).text.toString())
        save()
        settle(form) { texts(it).contains("Укажите улицу") }
        assertEquals("Укажите номер дома", error(form, R.string.hint_add_delivery_order_house))
        field(form, R.string.hint_add_delivery_order_street).performClick()
        val streetIntent = shadowOf(app).nextStartedActivity
        val streets = open<SearchStreetActivity>(streetIntent)
        streets.findViewById<EditText>(R.id.street).setText("Нем")
        settle(streets) { texts(it).contains("ул. Немига") }
        clickOn(streets, "ул. Немига")
        shadowOf(form).receiveResult(streetIntent, shadowOf(streets).resultCode, shadowOf(streets).resultIntent)
        field(form, R.string.hint_add_delivery_order_house).setText("3")
        field(form, R.string.hint_add_delivery_order_apartment).setText("12")
        field(form, R.string.hint_add_delivery_order_email).setText("tester@example.com")
        field(form, R.string.hint_add_delivery_order_phone).setText("+375291234567")
        save()
        settle(form) { it.isFinishing }
        shadowOf(checkout).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        // The new address is the user's first: the step saves it into the stand-in's checkout state and opens the
        // payment step.
        settle(checkout) { it.supportFragmentManager.findFragmentByTag("SECOND") != null }
        assertTrue("payment step is open", checkout.supportFragmentManager.findFragmentByTag("SECOND") is CheckoutPaymentFragment)
        val state = JSONObject(call("GET", "/checkout-flow-state"))
        assertEquals("courier", state.getString("delivery_type"))
        assertEquals("ул. Немига", state.getJSONObject("address").getString("street"))
        assertEquals("3", state.getJSONObject("address").getString("building"))
        // The payment step lists the stand-in's payment methods of Техномир.
        assertTrue("payment step shows online card payment: ${texts(checkout)}", texts(checkout).contains("Картой онлайн"))
    }

    @Test
    fun aTappedSecondSavedAddressIsTheOneTheCourierStepGoesOnWith() {
        signIn()
        onlyInCart("101-1")
        call("DELETE", "/checkout-flow-state")
        // Two addresses in Минск: the step selects the first saved, the user's default.
        oneSavedAddress()
        call("POST", "/users/${koin.get<AccountModel>().user()!!.id}/addresses", """{"geo_town_id": 17030, "address_fields": {"street": "пр. Независимости", "building": "10"},
            "contacts": {"first_name": "Иван", "last_name": "Петров", "email": "tester@example.com", "phone": "+375291234567"}}""")
        val checkout = checkoutFromCart { texts(it).any { t -> t.contains("пр. Независимости, 10") } }
        // A tap on the second address's row checks it; "next" saves it into the checkout state and opens the payment step.
        clickOn(checkout, "пр. Независимости, 10")
        val rows = checkout.findViewById<RecyclerView>(R.id.address_list)
        val checked = { (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.findViewById<RadioButton>(R.id.check_button)?.isChecked == true } }
        settle(checkout) { checked().size == 1 }
        assertTrue("the tapped row is checked: ${checked().map { texts(it) }}", checked().single().let { row -> texts(row).any { "пр. Независимости, 10" in it } })
        checkout.findViewById<View>(R.id.next).performClick()
        settle(checkout) { it.supportFragmentManager.findFragmentByTag("SECOND") != null }
        assertTrue("payment step is open", checkout.supportFragmentManager.findFragmentByTag("SECOND") is CheckoutPaymentFragment)
        assertEquals("пр. Независимости", JSONObject(call("GET", "/checkout-flow-state")).getJSONObject("address").getString("street"))
    }

    @Test
    fun aPickupPointPickedOnTheSignedInDeliveryStepIsTheOneItsNextSaves() {
        signIn()
        val checkout = courierStep("101-1")
        // Техномир has pickup points: the step's second kind, pickup, is offered and its tap opens the pickup step.
        val kinds = checkout.findViewById<RecyclerView>(R.id.type_list)
        kinds.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.view_content).performClick()
        val step = { checkout.supportFragmentManager.findFragmentByTag("FIRST")!!.childFragmentManager.findFragmentById(R.id.delivery_frame) }
        settle(checkout) { step() is PickupPointDeliveryFragment && step()!!.view?.findViewById<View>(R.id.delivery_town) != null }
        // The town row opens the shop's points; the second of the list, selected from its description, is the step's point.
        pickOnThePointsList(checkout, step()!!.requireView().findViewById(R.id.delivery_town), "Пункт на Сурганова")
        settle(checkout) { texts(it).any { t -> t.contains("Пункт на Сурганова") } }
        // "next" saves that point into the checkout state and opens the payment step.
        checkout.findViewById<View>(R.id.next).performClick()
        settle(checkout) { it.supportFragmentManager.findFragmentByTag("SECOND") != null }
        val state = JSONObject(call("GET", "/checkout-flow-state"))
        assertEquals("pickup_point" to 12, state.getString("delivery_type") to state.getJSONObject("pickup_point").getInt("id"))
    }

    @Test
    fun payingOnDeliveryInAShopWithoutOnlinePaymentLeadsToTheConfirmStep() {
        signIn()
        // Электрон-Запад's N5: the shop takes cash and cashless, no online payment.
        val checkout = courierStep("101-3")
        // The saved addresses' title row shows its add button, which opens the address screen.
        checkout.findViewById<View>(R.id.add_address).also { assertTrue("add button shown", it.isShown && it.height > 0) }.performClick()
        assertEquals(ChangeAddressActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        // The header's total: the shop's N5 (949.00) and the courier from another region than Минск (15.00), on each step.
        assertTrue("courier step's total 964,00: ${texts(checkout)}", texts(checkout).contains("Total: 964,00 BYN"))
        // The courier from another region takes a day more than the shop's 3, on this step and the confirm step alike.
        assertTrue("courier step's 4 days: ${texts(checkout)}", "15,00 BYN, 4 days" in texts(checkout))
        // The payment step offers the shop's ways to pay on delivery by name; cashless and "next" save it and open the confirm step.
        tapNext(checkout, "Безналичный перевод")
        assertTrue("payment step's total 964,00: ${texts(checkout)}", texts(checkout).contains("Total: 964,00 BYN"))
        assertTrue("payment step names cash: ${texts(checkout)}", texts(checkout).contains("Наличными"))
        clickOn(checkout, "Безналичный перевод")
        tapNext(checkout, "Order details")
        assertEquals("cashless", JSONObject(call("GET", "/checkout-flow-state")).getJSONObject("payment").getString("type"))
        val confirm = checkout.supportFragmentManager.findFragmentByTag("THIRD")
        assertTrue("confirm step is open", confirm is CheckoutConfirmFragment)
        // Its delivery block names the town and the address the courier step saved.
        assertTrue("confirm step's address: ${texts(confirm!!.requireView())}", "Минск, ул. Сурганова, 5, 1" in texts(confirm.requireView()))
        assertTrue("confirm step's 4 days: ${texts(confirm.requireView())}", texts(confirm.requireView()).any { "up to 4 days" in it })
        // The confirm list ends with the order's cost (courier, product, total) and the agreement.
        val rows = confirmRowsToTheEnd(checkout)
        assertTrue("confirm step's total 964,00: ${texts(checkout)}", texts(checkout).contains("Total: 964,00 BYN") &&
            texts(rows).containsAll(listOf("Courier", "15,00 BYN", "949,00 BYN", "964,00 BYN")))
    }

    @Test
    fun theConfirmStepsBackOpensThePaymentStepAgainAndKeepsTheTypedComment() {
        signIn()
        // Электрон-Запад's N5 by courier, paid by bank transfer: the confirm step opens.
        val checkout = courierStep("101-3")
        tapNext(checkout, "Безналичный перевод")
        clickOn(checkout, "Безналичный перевод")
        tapNext(checkout, "Order details")
        // The user types a comment, then taps the bar's back button: the payment step shows again.
        val rows = { checkout.supportFragmentManager.findFragmentByTag("THIRD")!!.requireView().findViewById<RecyclerView>(R.id.recycler) }
        field(checkout, R.string.confirm_comment_title, rows()).setText("Позвоните за час")
        checkout.findViewById<View>(R.id.back).performClick()
        settle(checkout) { it.supportFragmentManager.findFragmentByTag("THIRD") == null && texts(it).contains("Безналичный перевод") }
        assertTrue("back on the payment step: ${texts(checkout)}", checkout.supportFragmentManager.findFragmentByTag("SECOND")!!.isVisible && !checkout.isFinishing)
        // The comment is kept in the checkout's state, which the confirm step shows it from.
        assertEquals("Позвоните за час", koin.get<CheckoutFlowStateHolder>().state.orderComment)
        // The payment step's "next" opens the confirm step again.
        checkout.findViewById<View>(R.id.next).performClick()
        settle(checkout) { it.supportFragmentManager.findFragmentByTag("THIRD") != null && texts(it).contains("Order details") }
        assertTrue("confirm step is open again", checkout.supportFragmentManager.findFragmentByTag("THIRD")?.isVisible == true)
    }

    @Test
    fun theOnlinePaymentStepOffersTheCoBrandCardWithTheCashbackOfTheGoods() {
        signIn()
        // Техномир's Nordel Buds: data.json gives 5 % co-brand cashback there (9,95 of 199,00); the user has no card.
        try {
            val checkout = courierStep("201-1", "Nordel Buds")
            tapNext(checkout, "Картой онлайн")
            payBy(checkout, "Картой онлайн")
            // The banner above the cards: its title with the card's percent, its message with the goods' cashback.
            val banner = { texts(checkout).filter { "with the co-brand card" in it } }
            settle(checkout) { banner().size == 2 }
            assertTrue("the banner's texts: ${texts(checkout)}", banner().any { it.endsWith("% cashback with the co-brand card") } && banner().any { "9,95" in it })
            // Its button opens the card's SMS check.
            clickOn(checkout, RuntimeEnvironment.getApplication().getString(R.string.create_tellenix_banner_button))
            assertEquals(by.dorrinix.catalog.screen.tellenix.sms.TellenixCardInfoSmsVerificationActivity::class.java.name,
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
        } finally {
            call("DELETE", "/positions", """{"positions": [{"position_id": "201-1"}]}""")
        }
    }

    @Test
    fun aPriceChangedBeforeOrderingIsShownOnTheConfirmStepAndTheNextTapOrdersAtIt() {
        signIn()
        // Электрон-Запад's Kavio H2 at data.json's 92.00, by courier from another region (15.00), paid by bank transfer.
        price("202-3", null)
        val checkout = courierStep("202-3", "Kavio H2")
        tapNext(checkout, "Безналичный перевод")
        clickOn(checkout, "Безналичный перевод")
        tapNext(checkout, "Order details")
        assertTrue("confirm step's total 107,00: ${texts(checkout)}", texts(checkout).contains("Total: 107,00 BYN"))
        // The shop raises the price while the confirm step is open: placing the order meets the conflict, and the step
        // reloads the checkout state and shows the new price.
        price("202-3", "97.00")
        checkout.findViewById<View>(R.id.next).performClick()
        // The new price stands in the cost at the list's end: read there.
        pump { "112,00 BYN" in texts(confirmRowsToTheEnd(checkout)) }
        val rows = confirmRowsToTheEnd(checkout)
        assertTrue("confirm step's new price: ${texts(rows)}", texts(rows).containsAll(listOf("97,00 BYN", "112,00 BYN")))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        // Ordering again places the order at the new price.
        checkout.findViewById<View>(R.id.next).performClick()
        pump { shadowOf(app).peekNextStartedActivity() != null }
        val info = shadowOf(app).nextStartedActivity
        assertEquals(OrderInfoActivity::class.java.name, info?.component?.className)
        assertEquals("112.00", JSONObject(call("GET", "/orders/${info!!.getStringExtra("order_key")}")).getJSONObject("order_cost").getString("amount"))
        price("202-3", null)
        cancelAndDrop(info.getStringExtra("order_key")!!)
    }

    /** Sets an offer's price in the stand-in as its shop does (null: data.json's price again). */
    private fun price(position: String, price: String?) {
        val body = JSONObject().put("position_id", position).put("price", price ?: JSONObject.NULL).toString()
        testControl("price", body)
    }

    @Test
    fun aPositionAskedBeyondTheShopsStockIsMarkedAndItsTapLowersTheAmountToWhatIsLeft() {
        signIn()
        // Техномир has 2 of the Zento Z1 (data.json's stock); the cart holds one.
        onlyInCart("104-1")
        val app = RuntimeEnvironment.getApplication()
        val cart = cartShowing("Zento Z1 6GB/128GB")
        // The amount's menu: the user asks for 3.
        cart.findViewById<View>(R.id.product_quantity).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = popupLists().last()
        val three = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == "3" }
        menu.performItemClick(menu.getChildAt(three), three, menu.adapter.getItemId(three))
        // The position says what the shop has, and the shop's order button gives way to the group's error.
        settle(cart) { texts(it).contains("3 pcs. not available") }
        assertShows(cart, "3 pcs. not available", "В наличии 2 шт.", "Измените количество товаров, чтобы оформить заказ")
        val groupError = ArrayList<View>().also { cart.window.decorView.findViewsWithText(it, "Измените количество товаров, чтобы оформить заказ", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals("the group's error is drawn orange", cart.getColor(R.color.orange_700), (groupError.single() as TextView).currentTextColor)
        assertTrue("no order button: ${texts(cart)}", "Place order" !in texts(cart))
        // Its tap lowers the amount to what is left; the order goes on.
        cart.findViewById<View>(R.id.product_quantity).performClick()
        settle(cart) { texts(it).contains("Place order") }
        assertTrue("2 pcs. of the Z1: ${texts(cart)}", texts(cart).contains("2 pcs.") && "В наличии 2 шт." !in texts(cart))
        assertEquals(2, cartPositions().single { it.positionId == "104-1" }.quantity)
        clickOn(cart, "Place order")
        pump { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CheckoutActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aRowsMenuRemovesItsPositionFromTheGuestsAndTheSignedInUsersCart() {
        val app = RuntimeEnvironment.getApplication()
        // The guest's detached cart holds the N5 alone: its removal leaves the cart empty, here and at the stand-in.
        val cartId = guestCartWithTheN5()
        val guestCart = cartShowing("Nordel N5 8GB/128GB")
        removeOnTheRowsMenu(guestCart, "Nordel N5 8GB/128GB")
        assertShows(guestCart, "Your cart is empty")
        val detached = OkHttpClient().newCall(Request.Builder().url("https://cart.api.catalog.example/v2/detached-cart/$cartId").build()).execute()
        assertEquals(0, JSONObject(detached.use { it.body!!.string() }).getJSONArray("position_groups").length())

        signIn()
        onlyInCart("104-1")
        call("POST", "/positions", """{"position_id": "101-1", "quantity": 1}""")
        val cart = cartShowing("Nordel N5 8GB/128GB")
        // The row opens its product; the shop's header opens the shop.
        cartRow(cart, "Nordel N5 8GB/128GB").performClick()
        assertEquals("nordel-n5", shadowOf(app).nextStartedActivity.getStringExtra("KEY_PRODUCT_KEY"))
        clickOn(cart, "Successful orders — 98%")
        assertEquals(1L, shadowOf(app).nextStartedActivity.getLongExtra("shop_id", -1))
        // The N5's removal leaves the Z1 alone in Техномир's group, whose totals follow.
        removeOnTheRowsMenu(cart, "Nordel N5 8GB/128GB")
        assertEquals(listOf("104-1"), cartPositions().map { it.positionId })
        assertShows(cart, "Zento Z1 6GB/128GB", "599,00 BYN", "1 product")
    }

    /** The visible cart row of [product]. */
    private fun cartRow(cart: CartPositionsActivity, product: String): View {
        val rows = cart.findViewById<RecyclerView>(R.id.recycler)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { product in texts(it) }
    }

    /** Taps the more button of [product]'s row and its menu's one item, Remove; waits until the cart no longer shows it. */
    private fun removeOnTheRowsMenu(cart: CartPositionsActivity, product: String) {
        cartRow(cart, product).findViewById<View>(R.id.product_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = popupLists().last()
        assertEquals(listOf("Remove"), (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() })
        menu.performItemClick(menu.getChildAt(0), 0, menu.adapter.getItemId(0))
        settle(cart) { product !in texts(it) }
        assertTrue("$product is gone: ${texts(cart)}", product !in texts(cart))
    }

    /** The town row opens the shop's points; the named point of the list page, opened, is selected from its description. */
    private fun pickOnThePointsList(checkout: Activity, town: View, name: String) {
        val app = RuntimeEnvironment.getApplication()
        town.performClick()
        val pointsIntent = shadowOf(app).nextStartedActivity
        val points = open<PickupPointsActivity>(pointsIntent)
        points.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        settle(points) { texts(it).contains(name) }
        clickOn(points, name)
        val pointIntent = shadowOf(app).nextStartedActivity
        val point = open<PickupPointDescriptionActivity>(pointIntent)
        clickOn(point, app.getString(R.string.pickup_point_select_button))
        shadowOf(points).receiveResult(pointIntent, shadowOf(point).resultCode, shadowOf(point).resultIntent)
        pump { points.isFinishing }
        shadowOf(checkout).receiveResult(pointsIntent, shadowOf(points).resultCode, shadowOf(points).resultIntent)
    }

    /** The lists of the popup windows shown (a popup menu's items), from the window manager's roots. */
    private fun popupLists(): List<ListView> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val roots = ReflectionHelpers.getField<List<View>>(global.getMethod("getInstance").invoke(null), "mViews")
        fun lists(v: View): List<ListView> = when (v) {
            is ListView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        return roots.flatMap { lists(it) }
    }

    @Test
    fun payingByPartsOpensTheBanksPageOfTheNewOrder() {
        signIn()
        // Цифровой дом's N5 (915.50) by courier in Минск (7.00): the shop offers paying by parts over 3, 6 or 12 months.
        val checkout = courierStep("101-2")
        tapNext(checkout, "Частями")
        // The payment kinds stand side by side; the user taps the by-parts one.
        payBy(checkout, "Частями")
        // The terms, the longest one picked: 12 months of 76.88.
        settle(checkout) { texts(it).any { t -> t.contains("76,88") } }
        tapNext(checkout, "Order details")
        val payment = JSONObject(call("GET", "/checkout-flow-state")).getJSONObject("payment")
        assertEquals("by_parts" to 12, payment.getString("type") to payment.getJSONObject("by_parts").getInt("term"))
        // The confirm step sends the order once the terms of the credit are accepted.
        val rows = confirmRowsToTheEnd(checkout)
        // The price block names the term picked under the monthly payment.
        assertEquals("12 months", rows.findViewById<TextView>(R.id.term_count).text.toString())
        rows.findViewById<View>(R.id.rules_check).performClick()
        checkout.findViewById<View>(R.id.next).performClick()
        val app = RuntimeEnvironment.getApplication()
        pump { shadowOf(app).peekNextStartedActivity() != null }
        val info = shadowOf(app).nextStartedActivity
        assertEquals(OrderInfoActivity::class.java.name, info?.component?.className)
        val key = info!!.getStringExtra("order_key")
        assertEquals("by_parts", JSONObject(call("GET", "/orders/$key")).getJSONObject("payment").getString("type"))
        // The new order's screen opens the bank's by-parts page the stand-in names for it.
        val order = open<OrderInfoActivity>(info) { shadowOf(app).peekNextStartedActivity() != null }
        // Its credit not yet requested, the order reads how the credit is repaid and, not delivered, how to cancel it.
        val repayment = app.getString(R.string.credit_repayment_title) + ".\n\n" + app.getString(R.string.credit_repayment_cancel)
        settle(order) { repayment in texts(it) }
        assertTrue("the repayment block: ${texts(order)}", repayment in texts(order))
        val page = shadowOf(app).nextStartedActivity
        assertEquals(ByPartsInitActivity::class.java.name to "https://paygate.api.catalog.example/by-parts/$key",
            page?.component?.className to page?.getStringExtra("url"))
    }

    /**
     * Техномир takes the installment card over 12 months: the N5's offer row reads its month line, which opens the
     * installment sheet; the sheet puts the N5 into the cart, and the cart's checkout pays by the user's installment card.
     */
    @Test
    fun theInstallmentCardsMonthLineLeadsToAnOrderPaidByThatCard() {
        signIn()
        // The user's installment card, saved at the gateway earlier.
        val bearer = "Bearer " + token()
        val gateway = koin.get<PayGateApi>()
        gateway.getCreditCards(bearer).blockingFirst().firstOrNull { it.last4 == "7777" && it.type == CreditCard.Type.RALDAVIA }
            ?: gateway.addCreditCard(bearer, CreditCardBody(encryptedCard = EncryptedCard("4111111111117777", "10", "2030", "777", CreditCard.Type.RALDAVIA))).blockingGet()
        val held = cartPositions().joinToString { """{"position_id": "${it.positionId}"}""" }
        call("DELETE", "/positions", """{"positions": [$held]}""")
        oneSavedAddress()
        val app = RuntimeEnvironment.getApplication()
        // Техномир's N5 (899.00) over 12 months: 74.92 a month.
        val month = app.getString(R.string.raldavia_installment_price_per_month, "74,92 BYN", 12)
        val product = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "nordel-n5", null, "PAGE_OFFERS", true)) { month in texts(it) }
        clickOn(product, month)
        val sheetIntent = shadowOf(app).nextStartedActivity
        assertEquals(RaldaviaProductInfoActivity::class.java.name, sheetIntent?.component?.className)
        val sheet = open<RaldaviaProductInfoActivity>(sheetIntent) { shows(it, "Nordel N5 8GB/128GB", "74,92 BYN", "899,00 BYN") }
        assertShows(sheet, "Nordel N5 8GB/128GB", "74,92 BYN", "899,00 BYN")
        // The sheet's button adds the offer; then it opens the cart.
        clickOn(sheet, app.getString(R.string.button_add_to_cart))
        settle(sheet) { shows(it, app.getString(R.string.button_cart_open)) }
        assertTrue("the cart holds 101-1", cartPositions().any { it.positionId == "101-1" })
        clickOn(sheet, app.getString(R.string.button_cart_open))
        val cart = open<CartPositionsActivity>(shadowOf(app).nextStartedActivity) { texts(it).contains("Nordel N5 8GB/128GB") }
        clickOn(cart, "Place order")
        pump { shadowOf(app).peekNextStartedActivity() != null }
        val checkout = open<CheckoutActivity>(shadowOf(app).nextStartedActivity) { texts(it).any { t -> t.contains("ул. Сурганова, 5") } }
        tapNext(checkout, "Картой рассрочки")
        // The payment kinds: the installment card's one shows the user's card of that kind.
        payBy(checkout, "Картой рассрочки")
        settle(checkout) { texts(it).any { t -> "7777" in t } }
        val payment = checkout.supportFragmentManager.findFragmentByTag("SECOND")!!.childFragmentManager.findFragmentById(R.id.payment_frame)
        assertTrue("the installment card's step is open: $payment", payment is RaldaviaPaymentFragment)
        tapNext(checkout, "Order details")
        val state = JSONObject(call("GET", "/checkout-flow-state"))
        assertEquals("raldavia", state.getJSONObject("payment").getString("type"))
        assertEquals(12, state.getJSONObject("installment_info").getInt("term"))
        checkout.findViewById<View>(R.id.next).performClick()
        pump { shadowOf(app).peekNextStartedActivity()?.component?.className == OrderInfoActivity::class.java.name }
        val infoIntent = shadowOf(app).nextStartedActivity
        assertEquals(OrderInfoActivity::class.java.name, infoIntent?.component?.className)
        val key = infoIntent!!.getStringExtra("order_key")!!
        try {
            val order = JSONObject(call("GET", "/orders/$key"))
            assertEquals("raldavia", order.getJSONObject("payment").getString("type"))
            // The order's page names the payment by installments and the card with its term.
            val card = app.getString(R.string.raldavia_card_info, 12, "7777")
            val info = open<OrderInfoActivity>(infoIntent) { texts(it).isNotEmpty() }
            scrollTo(info, card)
            assertTrue("the order's page shows the installment card: ${texts(info)}", card in texts(info))
            assertTrue("the order's page names the payment: ${texts(info)}", texts(info).any { it.startsWith(app.getString(R.string.order_info_payment_raldavia)) })
        } finally {
            cancelAndDrop(key)
        }
    }

    /** With the installment card saved, the step's form for a new card is closed until the user picks its row. */
    @Test
    fun theInstallmentCardStepOpensTheNewCardsFormWhenItsRowIsPicked() {
        signIn()
        val bearer = "Bearer " + token()
        val gateway = koin.get<PayGateApi>()
        gateway.getCreditCards(bearer).blockingFirst().firstOrNull { it.last4 == "7777" && it.type == CreditCard.Type.RALDAVIA }
            ?: gateway.addCreditCard(bearer, CreditCardBody(encryptedCard = EncryptedCard("4111111111117777", "10", "2030", "777", CreditCard.Type.RALDAVIA))).blockingGet()
        val checkout = courierStep("101-1")
        tapNext(checkout, "Картой рассрочки")
        payBy(checkout, "Картой рассрочки")
        settle(checkout) { texts(it).any { t -> "7777" in t } }
        val step = checkout.supportFragmentManager.findFragmentByTag("SECOND")!!.childFragmentManager.findFragmentById(R.id.payment_frame)!!.requireView()
        val form = step.findViewById<View>(R.id.add_card_layout)
        assertTrue("the new card's form is closed", !form.isShown)
        (form.parent as View).findViewById<View>(R.id.card_layout).performClick()
        settle(checkout) { form.isShown }
        assertTrue("the new card's form is open", form.isShown)
        assertTrue("no cards placeholder beside the saved card", !step.findViewById<View>(R.id.cards_placeholder).isShown)
    }

    /** A guest who has picked Минск as the delivery town puts the N5 of Техномир into a detached cart; gives its id. */
    private fun guestCartWithTheN5(): String {
        koin.get<FirebaseDBModel>().putDefaultTown(TownEntity("Минск", 17030, "Минск", "Минская область"))
        val offers = koin.createScope<ProductOffersFragment>().get<ProductOffersPresenter>()
        val added = offers.async { offers.addToCart(1L, 101L, "nordel-n5", "101-1", false, false) }
        pump { added.isCompleted }
        val cartId = RuntimeEnvironment.getApplication().getSharedPreferences("cart", 0).getString("detached.cart.id", "")!!
        assertTrue("the guest has a detached cart", cartId.isNotEmpty())
        return cartId
    }

    /** The codes the stand-in has sent (its test endpoint), by kind and key. */
    private fun sentCodes() = JSONObject(OkHttpClient().newCall(Request.Builder().url("https://localhost/__test/codes").build()).execute().use { it.body!!.string() })

    @Test
    fun guestConfirmsThePhoneBySmsInTheCheckoutOfADetachedCart() {
        val app = RuntimeEnvironment.getApplication()
        val cartId = guestCartWithTheN5()

        val cart = cartShowing("Nordel N5 8GB/128GB")
        clickOn(cart, "Place order")
        pump { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CheckoutGuestActivity::class.java.name, next?.component?.className)
        val checkout = open<CheckoutGuestActivity>(next) { it.findViewById<View>(R.id.button_phone)?.isShown == true }

        // The phone card: the number, "accept", the code the stand-in sent by SMS for the cart's checkout state.
        checkout.findViewById<EditText>(R.id.phone).setText("+375291112233")
        checkout.findViewById<View>(R.id.button_phone).performClick()
        val stateId = app.getSharedPreferences("cart", 0).getString("detached.state.id", "")
        pump { sentCodes().has("guest-phone:$stateId") && texts(checkout).contains("Enter the code") }
        checkout.findViewById<EditText>(R.id.phone).setText(sentCodes().getString("guest-phone:$stateId"))
        pump { texts(checkout).contains("Phone confirmed") }
        assertTrue("the card shows the confirmed phone: ${texts(checkout)}",
            texts(checkout).contains("Confirmed number: +375 29 111-22-33"))
        val state = JSONObject(OkHttpClient().newCall(Request.Builder().url("https://cart.api.catalog.example/$cartId/detached-checkout-flow-state")
            .build()).execute().use { it.body!!.string() })
        assertEquals("+375291112233", state.getJSONObject("contacts").getString("phone"))

        // The pickup-point kind, second of the step's kinds, heads the guest's contact fields as the recipient's.
        val kinds = checkout.findViewById<RecyclerView>(R.id.type_list)
        kinds.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        kinds.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.view_content).performClick()
        settle(checkout) { texts(it).contains("The shop will use them to contact you about the order") && it.findViewById<View>(R.id.delivery_town) != null }
        assertEquals("Recipient", texts(checkout).let { it[it.indexOf("The shop will use them to contact you about the order") - 1] })
        // The town row opens the shop's points; a point of the list, opened, is selected from its description.
        pickOnThePointsList(checkout, checkout.findViewById(R.id.delivery_town), "Пункт на Немиге")
        settle(checkout) { texts(it).contains("Пункт на Немиге — take away") }
        assertShows(checkout, "Минск, ул. Немига, 5", "Пункт на Немиге — take away")
        // Next with the recipient's fields empty stays on the step and marks them; filled in, with the phone confirmed
        // on the step, it saves the pickup into the cart's checkout state and opens the payment step.
        checkout.findViewById<View>(R.id.next).performClick()
        settle(checkout) { texts(it).contains(app.getString(R.string.guest_name_empty)) }
        assertEquals(null, checkout.supportFragmentManager.findFragmentByTag("SECOND"))
        val rows = checkout.supportFragmentManager.findFragmentByTag("FIRST")!!.childFragmentManager.fragments
            .first { it is GuestPickupPointDeliveryFragment }.requireView() as RecyclerView
        field(checkout, R.string.hint_add_delivery_order_second_name, rows).setText("Петров")
        field(checkout, R.string.hint_add_delivery_order_first_name, rows).setText("Иван")
        field(checkout, R.string.hint_add_delivery_order_email, rows).setText("tester@example.com")
        rows.findViewById<View>(R.id.button_phone).performClick()
        pump { texts(checkout).contains("Enter the code") }
        rows.findViewById<EditText>(R.id.phone).setText(sentCodes().getString("guest-phone:$stateId"))
        pump { texts(checkout).contains("Phone confirmed") }
        checkout.findViewById<View>(R.id.next).performClick()
        settle(checkout) { it.supportFragmentManager.findFragmentByTag("SECOND") != null }
        assertTrue("payment step is open", checkout.supportFragmentManager.findFragmentByTag("SECOND") != null)
        val saved = JSONObject(OkHttpClient().newCall(Request.Builder().url("https://cart.api.catalog.example/$cartId/detached-checkout-flow-state")
            .build()).execute().use { it.body!!.string() })
        assertEquals("pickup_point", saved.getString("delivery_type"))
        // The bar's Back leaves the payment step for the delivery step; the checkout stays open.
        checkout.findViewById<View>(R.id.back).performClick()
        settle(checkout) { it.supportFragmentManager.findFragmentByTag("SECOND") == null }
        assertTrue("back on the delivery step", checkout.supportFragmentManager.findFragmentByTag("FIRST")!!.isVisible && !checkout.isFinishing)
    }

    @Test
    fun picksTheDeliveryTownAndStreetFromTheGeoService() {
        val app = RuntimeEnvironment.getApplication()
        // The town search of the address form, opened on Минск: "Гом" finds Гомель on the geo service.
        val towns = open<SearchCityActivity>(SearchCityActivity.createIntent(app, 17030))
        towns.findViewById<EditText>(R.id.search_city).setText("Гом")
        settle(towns) { texts(it).contains("Гомель") }
        assertEquals(listOf("Гомель"), texts(towns).filter { it.startsWith("Г") && it != "Гом" })
        clickOn(towns, "Гомель")
        val town = shadowOf(towns).resultIntent?.let { BaseSearchCityActivity.CityResultReader.getCityFromIntent(it) }
        assertTrue("picked town Гомель: $town", towns.isFinishing && town?.id == 23000)

        // The street search of that town: "Лен" finds пр. Ленина, which the screen hands back in full.
        val streets = open<SearchStreetActivity>(Intent(app, SearchStreetActivity::class.java).putExtra(SearchStreetActivity.EXTRA_TOWN, 23000))
        streets.findViewById<EditText>(R.id.street).setText("Лен")
        settle(streets) { texts(it).any { t -> t.contains("Ленина") } }
        clickOn(streets, "Ленина")
        assertTrue("street screen closes", streets.isFinishing)
        assertEquals("пр. Ленина", shadowOf(streets).resultIntent.getStringExtra(SearchStreetActivity.EXTRA_STREET))
    }

    @Test
    fun showsTheShopsPickupPointsOfTheCartOnTheMapAndInTheList() {
        guestCartWithTheN5()
        showsTheN5sPickupPoints()
    }

    @Test
    fun showsThePickupPointsOfASignedInUsersCart() {
        signIn()
        addTheN5()
        val screen = showsTheN5sPickupPoints()
        // A point of the list opens its description, comment included.
        clickOn(screen, "Пункт на Сурганова")
        val point = open<PickupPointDescriptionActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertShows(point, "Минск, ул. Сурганова, 43", "Выдача заказов 10:00–20:00")
    }

    private fun showsTheN5sPickupPoints(): PickupPointsActivity {
        val app = RuntimeEnvironment.getApplication()
        // The cart's "pickup points" link of Техномир's group; the map tab comes first.
        val screen = open<PickupPointsActivity>(PickupPointsActivity.createIntent(app, 1L, 17030, true)) {
            it.findViewById<MapView>(R.id.map)?.map?.mapObjects?.objects?.isNotEmpty() == true
        }
        fun placemarks(o: MapObject): List<PlacemarkMapObject> =
            if (o is MapObjectCollection) o.objects.flatMap { placemarks(it) } else listOfNotNull(o as? PlacemarkMapObject)
        val onMap = placemarks(screen.findViewById<MapView>(R.id.map).map.mapObjects).map { (it.userData as PickupPointEntity).name }
        assertEquals(listOf("Пункт на Немиге", "Пункт на Сурганова"), onMap)

        screen.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        settle(screen) { texts(it).contains("Пункт на Сурганова") }
        val shown = texts(screen)
        assertTrue("list shows both points of Техномир: $shown", shown.contains("Пункт на Немиге") && shown.contains("Пункт на Сурганова"))
        return screen
    }
}
