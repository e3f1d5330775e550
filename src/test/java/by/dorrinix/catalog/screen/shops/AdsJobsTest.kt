package by.dorrinix.catalog.screen.shops

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.entity.delivery.Time
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel
import by.dorrinix.catalog.screen.add_delivery_order.AddDeliveryOrderActivity
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity
import by.dorrinix.catalog.screen.add_evlador.pages.addcost.AddCostFragment
import by.dorrinix.catalog.screen.add_evlador.pages.adddescription.AddDescriptionFragment
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.router.RouterActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import org.json.JSONObject
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.start.AppScreens
import kotlinx.coroutines.flow.first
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
import org.robolectric.android.controller.ActivityController

/** The classified-ad jobs (postal delivery, creating an ad), run through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AdsJobsTest : AppScreens() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    private fun token(): String = koin.get<AccountModel>().accessTokenOrError().blockingFirst()

    @Test
    fun ordersAPostalDeliveryForMyAd() {
        signIn()
        // Ad 504 of the stand-in is the signed-in user's; its page's "order delivery" opens this screen with it.
        val ad = koin.get<SecondApi>().offer(null, 504L).blockingFirst()
        val intent = Intent(app, AddDeliveryOrderActivity::class.java).putExtra("KEY_SECOND_OFFER", ad)
        val screen = open<AddDeliveryOrderActivity>(intent) { it.addDeliveryPresenter.draftDeliveryOrder != null }
        // The account's phone (digits) is filled in with its "+".
        assertEquals("+375 29 123-45-67", screen.phoneView.text.toString())
        // The courier's time dropdown shows the chosen time window as text.
        assertShows(screen, (screen.timeView.selectedItem as Time).text)
        // Its fields say what they take, its button what it does.
        assertEquals("Full name", screen.fioContainer.hint?.toString())
        assertEquals("Day the courier calls", screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.dateContainer).hint?.toString())
        assertShows(screen, "Order delivery")
        val model = koin.get<DeliveryModel>()
        val cities = model.resources()!!.cityDeliveries
        // The form as a seller fills it: contact, the address the courier calls at, the town the parcel goes to.
        screen.fioView.setText("")
        screen.emailView.setText("tester@example.org")
        screen.phoneView.setText("+375291234567")
        screen.cityView.setText(cities.first { it.city.id == 17030L }.city.name)
        screen.deliveryFrom = cities.first { it.city.id == 17030L }
        screen.streetView.setText("Независимости")
        screen.houseView.setText("1")
        screen.cityToView.setText(cities.first { it.city.id != 17030L }.city.name)
        screen.deliveryTo = cities.first { it.city.id != 17030L }
        // The send button checks the form first: without the contact's name nothing goes out.
        fun orders() = model.orders(token(), 504L).blockingFirst().list
        fun last() = orders().lastOrNull()
        val before = orders().size
        screen.findViewById<Button>(R.id.addDeliveryOrder).performClick()
        settle(screen) { true }
        assertEquals(app.getString(R.string.message_error_input_fio), screen.fioContainer.error?.toString())
        assertEquals(before, orders().size)
        // Filled in, the form goes to the presenter, which posts the order.
        screen.fioView.setText("Иван Тестов")
        screen.findViewById<Button>(R.id.addDeliveryOrder).performClick()
        settle(screen) { orders().size > before }
        val order = last()
        assertTrue("the stand-in holds the delivery order from Minsk: $order", order?.contactName == "Иван Тестов" && order.city?.id == 17030L)
    }

    @Test
    fun aSignedOutSellersDeliveryOrderFormPausesUnderTheSignInScreen() {
        val ad = koin.get<SecondApi>().offer(null, 504L).blockingFirst()
        val intent = Intent(app, AddDeliveryOrderActivity::class.java).putExtra("KEY_SECOND_OFFER", ad)
        // Signed out, the form asks for sign-in first: the sign-in screen opens over it, which pauses and stops it
        // before any time window is there to choose.
        val form = Robolectric.buildActivity(AddDeliveryOrderActivity::class.java, intent).setup()
        val screen = form.get()
        settle(screen) { shadowOf(it).peekNextStartedActivity() != null }
        form.pause().stop()
        assertTrue("the form waits under the sign-in screen", !screen.isFinishing)
    }

    @Test
    fun emptyAdsTabOfACategoryOffersToAddAnAd() {
        // data.json: no ad is of a notebook; the category's ads link opens its list on the ads tab, which says so.
        val router = open<RouterActivity>(RouterActivity.createIntent(app, "https://catalog.example/notebook/second")) { it.isFinishing }
        val list = open<ProductsActivity>(shadowOf(router).nextStartedActivity) { shows(it, "No ads", "Add an ad") }
        assertShows(list, "No ads", "Add an ad")
        // Its "Add an ad" opens the ad form.
        clickOn(list, "Add an ad")
        assertEquals(AddEvlaDorActivity::class.java.name, shadowOf(list).nextStartedActivity?.component?.className)
    }

    /** The drawer's "add ad" form as the system starts it; its controller ends it as the system does once it has finished. */
    private fun adForm(): ActivityController<AddEvlaDorActivity> {
        val form = Robolectric.buildActivity(AddEvlaDorActivity::class.java, AddEvlaDorActivity.createIntent(app)).setup()
        // Its pages (photos, description, price) stand in its pager.
        settle(form.get()) { it.pagerAdapter != null }
        assertTrue("the form shows its photos page: ${texts(form.get())}", texts(form.get()).contains("Add at least one photo"))
        return form
    }

    /**
     * The "add ad" [screen] filled in as a seller does: the product [name] tapped among the description page's product
     * search's answers to [query], the [price] on the last page without postal delivery, then "create"; gives the intent
     * of the new ad's page it opens.
     */
    private fun newAd(query: String, name: String, price: String, screen: AddEvlaDorActivity = adForm().get()): Intent {
        // The description page's "choose a product" opens the product search; the product tapped there is handed back.
        screen.pager.currentItem = 1
        settle(screen) { true }
        val description = screen.pagerAdapter!!.fragmentManager.fragments.filterIsInstance<AddDescriptionFragment>().single()
        // The seller's name field (the account's name filled in) says what it takes.
        assertEquals("Your name", description.nameContainer.hint?.toString())
        description.chooseProductView.performClick()
        val request = shadowOf(app).nextStartedActivity
        val search = open<Activity>(request)
        search.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).text = query
        settle(search) { texts(it).any { t -> name in t } }
        clickOn(search, name)
        settle(search) { it.isFinishing }
        assertTrue("$name is chosen: ${texts(search)}", search.isFinishing)
        shadowOf(screen).receiveResult(request, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        settle(screen) { true }
        assertTrue("the description page shows $name: ${texts(screen)}", texts(screen).any { name in it })
        // The price page, the last one: the seller types the price, sells without postal delivery and taps "create"
        // (the page validates and keeps the price; the form's presenter posts the draft and opens the new ad's page).
        screen.pager.currentItem = screen.pagerAdapter!!.pageCount - 1
        settle(screen) { true }
        val cost = screen.pagerAdapter!!.fragmentManager.fragments.filterIsInstance<AddCostFragment>().single()
        cost.requireView().findViewById<CheckBox>(R.id.sellProductWithDeliveryView).isChecked = false
        assertEquals("Price", cost.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.priceContainer).hint?.toString())
        cost.requireView().findViewById<EditText>(R.id.priceView).setText(price)
        screen.findViewById<View>(R.id.nextContainer).performClick()
        settle(screen) { shadowOf(app).peekNextStartedActivity()?.component?.className == EvlaDorActivity::class.java.name }
        val next = shadowOf(app).nextStartedActivity
        assertEquals("the form opens the new ad's page: ${texts(screen)}", EvlaDorActivity::class.java.name, next?.component?.className)
        return next!!
    }

    @Test
    fun createsAnAd() {
        signIn()
        val form = adForm()
        val next = newAd("Nordel", "N5 8GB/128GB", "450", form.get())
        val created = koin.get<SecondApi>().offer(null, next.getLongExtra("KEY_SECOND_OFFER_ID", -1L)).blockingFirst()
        assertTrue("the stand-in holds the new ad of the N5 at 450: $created",
            created.product?.key == "nordel-n5" && created.price?.amount?.units == 450L)
        // Its page tells how long ago it was raised, counted from when it was made ("a few seconds" at none and from five).
        val page = open<EvlaDorActivity>(next) { texts(it).any { t -> t.startsWith("Raised") } }
        assertTrue("the new ad was raised seconds ago: ${texts(page)}", texts(page).any { Regex("Raised (\\d+ seconds?|a few seconds|\\d+ minutes?) ago").matches(it) })
        // A second ad in the same run of the app: the system ends the finished form only once the screens after it have
        // settled, so "add ad" may open a new form before that; the new form keeps its own draft when the first one ends.
        val second = adForm()
        form.pause().stop().destroy()
        newAd("Nordel", "N7 12GB/256GB", "950", second.get())
        // Both new ads are among my ads under moderation.
        val mine = open<MySelviVexActivity>(MySelviVexActivity.createIntent(app, GroupStatus.MODERATION)) {
            listOf("450", "950").all { p -> texts(it).any { t -> p in t } }
        }
        assertTrue("my ads under moderation show both new ads: ${texts(mine)}", listOf("450", "950").all { p -> texts(mine).any { p in it } })
    }

    /** The moderator's decision on ad [id], as the stand-in's test control takes it (a test's own call). */
    private fun moderate(id: Long, status: String, reason: Int? = null, comment: String? = null) {
        val body = JSONObject().put("ad", id).put("status", status).putOpt("reason", reason).putOpt("comment", comment)
        val code = testControl("moderate", body.toString())
        assertTrue("the stand-in moderates ad $id: $code", code in 200..299)
    }

    @Test
    fun myAdsShowTheModeratorsDecisionAndAnApprovedAdIsOnItsProductsTab() {
        signIn()
        val id = newAd("Zento", "Z1 6GB/128GB", "333").getLongExtra("KEY_SECOND_OFFER_ID", -1L)
        fun mine(group: GroupStatus, status: String) = open<MySelviVexActivity>(MySelviVexActivity.createIntent(app, group)) {
            texts(it).any { t -> "333" in t } && status in texts(it)
        }
        fun page(vararg wanted: String) = open<EvlaDorActivity>(EvlaDorActivity.createIntent(app, id)) { shows(it, *wanted) }
        // The moderator asks for a correction: the ad stays under moderation, its page names the reason and the comment.
        moderate(id, "correction", 1, "Добавьте фото самого телефона")
        val correction = app.getString(R.string.text_status_offer_correction)
        val moderation = mine(GroupStatus.MODERATION, correction)
        assertTrue("my ads under moderation show the ad needing correction: ${texts(moderation)}",
            correction in texts(moderation) && texts(moderation).any { "333" in it })
        assertShows(page(correction), correction, "Фотографии не соответствуют товару", "Добавьте фото самого телефона")
        // Rejected, it is among the closed ads, closed by a moderator, with the rejection's reason.
        moderate(id, "rejected", 3, "Товар запрещён к продаже")
        val rejected = app.getString(R.string.text_status_offer_closed_by_moderator)
        val closed = mine(GroupStatus.CLOSED, rejected)
        assertTrue("my closed ads show the rejected ad: ${texts(closed)}", rejected in texts(closed) && texts(closed).any { "333" in it })
        assertShows(page(rejected), rejected, "Объявление нарушает правила раздела", "Товар запрещён к продаже")
        // Approved, it is among the open ads with no status, and buyers find it on its product's ads tab.
        moderate(id, "approved")
        val opened = open<MySelviVexActivity>(MySelviVexActivity.createIntent(app, GroupStatus.OPEN)) { texts(it).any { t -> "333" in t } }
        assertTrue("my open ads show the approved ad without a status: ${texts(opened)}",
            texts(opened).any { "333" in it } && listOf(correction, rejected).none { it in texts(opened) })
        val product = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "zento-z1", null, "PAGE_SECOND", true)) {
            texts(it).any { t -> "333" in t }
        }
        assertTrue("the product's ads tab lists the approved ad: ${texts(product)}", texts(product).any { "333" in it })
    }
}
