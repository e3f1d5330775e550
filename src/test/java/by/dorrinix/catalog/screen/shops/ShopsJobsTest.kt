package by.dorrinix.catalog.screen.shops

import by.dorrinix.authentication.feature.signIn
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import app.delivery.town.TownEntity
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.api.ReviewApi
import by.dorrinix.catalog.core.format.PriceFormatter
import by.dorrinix.catalog.screen.add_app_review.WelviLioActivity
import by.dorrinix.catalog.screen.add_review_shop.ShopReviewCreationActivity
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus
import by.dorrinix.catalog.core.backend.api.SecondApi
import by.dorrinix.catalog.screen.add_complaint.AddComplaintActivity
import by.dorrinix.catalog.screen.add_delivery.AddDeliveryActivity
import by.dorrinix.catalog.screen.evlador.EvlaDorActivity
import by.dorrinix.catalog.screen.filter_second_offers.main.GarroNiaActivity
import by.dorrinix.catalog.screen.product.ProductActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import org.robolectric.Shadows.shadowOf
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.new_shop.ShopPagerAdapter
import by.dorrinix.catalog.screen.new_shop.shop_products.ShopProductsFragment
import by.dorrinix.catalog.core.backend.entity.filter.ShopProductFilter
import org.robolectric.Robolectric
import by.dorrinix.catalog.start.AppScreens
import by.dorrinix.catalog.ui.view.RatingView
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/** The shop jobs, run through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ShopsJobsTest : AppScreens() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @Before
    fun logs() {
        ShadowLog.stream = System.out
        if (timber.log.Timber.treeCount == 0) timber.log.Timber.plant(timber.log.Timber.DebugTree())
    }

    private fun json(url: String) = JSONObject(URL(url).readText())

    /**
     * A guest's delivery town, saved as the shop filter's town picker saves it (the app's default
     * town otherwise comes from the Firebase database, which has no stand-in).
     */
    private fun pickTown() =
        GlobalContext.get().get<FirebaseDBModel>().putDefaultTown(TownEntity("Минск", 17030, "Минск", "Минская область"))

    @Test
    fun shopPageShowsTheShopAndItsProducts() {
        pickTown()
        val title = json("https://api.catalog.example/shop.api/shops/1").getString("title")
        // The first page in the order the screen asks for (best rated first).
        val position = json("https://api.catalog.example/shop.api/shops/1/positions?order=rating:desc").getJSONArray("positions")
            .getJSONObject(0)
        val first = position.getString("name")
        // The row's price: the shop's one offer of the product.
        val price = PriceFormatter.formatBynPrice(app, position.getJSONObject("price").getString("amount"))
        val shop = open<ShopActivity>(ShopActivity.createIntent(app, 1L, ShopPagerAdapter.PageType.PAGE_PRODUCTS)) {
            first in texts(it)
        }
        val shown = texts(shop)
        assertTrue("shop page shows $title and $first at $price: $shown", title in shown && first in shown && price in shown)
        // The header's success rating names its period, the stand-in's 3 months.
        assertTrue("shop header shows the rating's period: $shown", "over the last\n3 months" in shown)
        // The products' sort row opens the sheet of the products' orders.
        clickOn(shop, "Popular")
        val sheet = shadowOf(app).nextStartedActivity
        val orders = open<Activity>(sheet) { shows(it, "Cheapest first") }
        assertShows(orders, "Popular", "Cheapest first", "By rating")
        // Most expensive first, picked there, orders the shop's products by price.
        val byPrice = json("https://api.catalog.example/shop.api/shops/1/positions?order=price:desc").getJSONArray("positions")
            .let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("name") } }
        assertTrue("the dearest is not the best rated", byPrice[0] != first)
        clickOn(orders, "Most expensive first")
        shadowOf(shop).receiveResult(sheet, shadowOf(orders).resultCode, shadowOf(orders).resultIntent)
        settle(shop) { texts(it).firstOrNull { t -> t in byPrice } == byPrice[0] }
        assertEquals(byPrice[0], texts(shop).firstOrNull { it in byPrice })
        // The shop's filter shows the price range; a lower bound typed there narrows the shop's products to those from it.
        val all = json("https://api.catalog.example/shop.api/shops/1/positions").getInt("total")
        val dear = json("https://api.catalog.example/shop.api/shops/1/positions?price%5Bfrom%5D=1000").getInt("total")
        shop.findViewById<android.view.View>(R.id.button_action).performClick()
        val filter = open<Activity>(shadowOf(app).nextStartedActivity) { shows(it, "Цена") }
        clickOn(filter, "Цена")
        settle(filter) { it.findViewById<EditText>(R.id.from)?.isShown == true }
        filter.findViewById<EditText>(R.id.from).setText("1000")
        val count = app.getString(R.string.label_search_products_shop_five, dear)
        settle(filter) { shows(it, count) }
        assertTrue("the filter counts $dear products from 1000: ${texts(filter)}", dear in 2 until all && shows(filter, count))
    }

    /** A price bound typed and applied at once, on the filter's price page and on the price sticker's sheet, reaches the shop's filter. */
    @Test
    fun aPriceBoundAppliedAtOnceReachesTheShopsFilter() {
        pickTown()
        val shop = open<ShopActivity>(ShopActivity.createIntent(app, 1L, ShopPagerAdapter.PageType.PAGE_PRODUCTS)) { "Popular" in texts(it) }
        val filter = shop.supportFragmentManager.fragments.filterIsInstance<ShopProductsFragment>().single().presenterInstance.filter
        // As a device does: the screen the button closes is destroyed before the half-second debounce ends.
        fun typeAndApply(started: Intent, page: String?, bound: String): String {
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup()
            page?.let { settle(screen.get()) { a -> shows(a, it) }; clickOn(screen.get(), it) }
            settle(screen.get()) { it.findViewById<EditText>(R.id.from)?.isShown == true }
            screen.get().findViewById<EditText>(R.id.from).setText(bound)
            screen.get().findViewById<android.view.View>(R.id.filter_button).performClick()
            screen.pause().stop().destroy()
            return filter.getSelectedKeys().values.filterIsInstance<ShopProductFilter.RangeProductFilter>().singleOrNull()?.range?.first.orEmpty()
        }
        shop.findViewById<android.view.View>(R.id.button_action).performClick()
        assertEquals("the filter page's bound", "1000.00", typeAndApply(shadowOf(app).nextStartedActivity, "Цена", "1000"))
        settle(shop) { texts(it).any { t -> "1000.00" in t } }
        clickOn(shop, "1000.00")
        assertEquals("the sticker sheet's bound", "2000.00", typeAndApply(shadowOf(app).nextStartedActivity, null, "2000"))
    }

    @Test
    fun shopCategoryListsTheShopsProductsOfTheCategory() {
        pickTown()
        val category = json("https://api.catalog.example/shop.api/schemas/shops/1/categories").getJSONArray("categories").getJSONObject(0)
        val title = category.getString("title")
        val positions = json("https://api.catalog.example/shop.api/shops/1/positions?categories[]=${category.getString("name")}")
            .getJSONArray("positions")
        val names = (0 until positions.length()).map { positions.getJSONObject(it).getString("name") }
        val shop = open<ShopActivity>(ShopActivity.createIntent(app, 1L, ShopPagerAdapter.PageType.PAGE_PRODUCTS)) { title in texts(it) }
        // The category row of the products tab opens the category screen.
        var row: android.view.View = views(shop.window.decorView).first { it is android.widget.TextView && it.text.toString() == title && it.isShown }
        while (!row.isClickable) row = row.parent as android.view.View
        row.performClick()
        val started = shadowOf(app).nextStartedActivity
        val screen = open<by.dorrinix.catalog.screen.shop_category.ShopSingleCategoryActivity>(started) { texts(it).containsAll(names) }
        assertTrue("the category screen lists $names: ${texts(screen)}", texts(screen).containsAll(names))
    }

    private fun views(view: android.view.View): List<android.view.View> =
        if (view is android.view.ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    @Test
    fun shopReviewsTabShowsTheShopsReviews() {
        val summary = json("https://review.api.catalog.example/catalog/shops/1/reviews").getJSONArray("reviews")
            .getJSONObject(0).getString("summary")
        val shop = open<ShopActivity>(ShopActivity.createIntent(app, 1L, ShopPagerAdapter.PageType.PAGE_REVIEWS)) {
            summary in texts(it)
        }
        assertTrue("reviews tab shows $summary: ${texts(shop)}", summary in texts(shop))
        assertTrue("the review's date is relative: ${texts(shop)}", texts(shop).any { it.endsWith(" назад") })
        // A review's "complain" opens the complaint form, which sends the complaint.
        views(shop.window.decorView).first { it.id == R.id.complain }.performClick()
        val form = open<by.dorrinix.catalog.screen.complaint.ComplaintActivity>(shadowOf(app).nextStartedActivity) { "Спам или реклама" in texts(it) }
        clickOn(form, "Спам или реклама")
        clickOn(form, app.getString(R.string.label_cart_order_cancel_action))
        settle(form) { it.isFinishing }
        val sent = JSONObject(URL("https://localhost/__test/app-reviews").readText()).getJSONArray("reviews").toString()
        assertTrue("the stand-in got the complaint: $sent", form.isFinishing && "Спам или реклама" in sent)
    }

    @Test
    fun writesAShopReviewAsTheSignedInUser() {
        signIn()
        // As the shop's review link opens it (ShopNavigationIntentBuilder): the shop's id, no order, the shop's name.
        val screen = open<ShopReviewCreationActivity>(Intent(app, ShopReviewCreationActivity::class.java).putExtra("shop", 2L)
            .putExtra("order_key", null as String?).putExtra("shop_name", "Цифровой дом"))
        assertTrue("the form names the shop: ${texts(screen)}", app.getString(R.string.label_review_shop_body, "Цифровой дом") in texts(screen))
        val summary = "Отзыв ${System.nanoTime()}"
        screen.reviewPersonName.setText("Иван")
        screen.reviewPersonPhone.setText("+375291234567")
        screen.reviewTitle.setText(summary)
        screen.reviewBody.setText("Доставили вовремя, товар целый и рабочий.")
        screen.reviewRating.getChildAt(3).performClick() // the fourth star
        screen.reviewProgressButton.performClick()
        settle(screen) { it.presenter.reviewCreated }
        val reviews = koin.get<ReviewApi>().getShopReviews(2L, "created:desc").blockingFirst().reviews
        assertTrue("shop 2's reviews hold the new one: ${reviews.map { it.summary }}", reviews.any { it.summary == summary && it.fullRating == 4 })
    }

    /** An order's shop review opened signed out shows the error view; after a sign-in its retry loads the order. */
    @Test
    fun aShopReviewsRetryLoadsTheOrderAgain() {
        signIn()
        val key = anOrder("101-1", 11, """{"type": "cash"}""")
        by.dorrinix.authentication.OnlinerAccountManager.instance!!.logout(false, false)
        val screen = open<ShopReviewCreationActivity>(Intent(app, ShopReviewCreationActivity::class.java).putExtra("shop", 1L)
            .putExtra("order_key", key).putExtra("shop_name", null as String?))
        settle(screen) { it.viewAnimator.displayedChild == it.viewAnimator.indexOfChild(it.errorView) }
        signIn()
        screen.errorView.findViewById<android.view.View>(R.id.button_retry).performClick()
        settle(screen) { it.viewAnimator.displayedChild == it.viewAnimator.indexOfChild(it.content) }
        assertTrue("the order's form is shown: ${texts(screen)}", screen.viewAnimator.displayedChild == screen.viewAnimator.indexOfChild(screen.content))
        cancelAndDrop(key)
    }

    @Test
    fun sendsAnAppReviewAndClosesTheScreen() {
        val screen = open<WelviLioActivity>(Intent(app, WelviLioActivity::class.java).putExtra(WelviLioActivity.KEY_RATING, 5))
        assertEquals("titled as the drawer's entry", app.getString(R.string.menu_navigation_add_app_review), screen.supportActionBar?.title?.toString())
        fun received() = JSONObject(URL("https://localhost/__test/app-reviews").readText()).getJSONArray("reviews")
        val before = received().length()
        // An empty form is not sent: the review field says what is missing.
        screen.sendAppReview.performClick()
        settle(screen) { true }
        assertTrue("nothing sent, the review's error shown", received().length() == before && screen.reviewContainer.error != null)
        screen.emailView.setText("guest@example.com")
        screen.reviewView.setText("Удобное приложение")
        screen.sendAppReview.performClick()
        settle(screen) { it.isFinishing }
        assertTrue("the screen closes after sending", screen.isFinishing)
        assertTrue("it answers OK with the rating", shadowOf(screen).resultCode == Activity.RESULT_OK)
        val review = received().getJSONObject(received().length() - 1)
        assertTrue("the stand-in got the review: $review", review.toString().contains("Удобное приложение") && review.toString().contains("guest@example.com"))
    }

    @Test
    fun opensAnAdsPage() {
        val ad = json("https://second.api.catalog.example/product/nordel-n5/offers").getJSONArray("offers").getJSONObject(0)
        val description = ad.getString("description")
        // The product's ads tab lists it; the tab's filter button opens the ads filter, which counts them.
        val ads = ProductActivity.createUrlIntent(app, null, "nordel-n5", null, "PAGE_SECOND", true)
        val product = open<ProductActivity>(ads) { texts(it).any { t -> description in t } }
        product.findViewById<android.view.View>(R.id.garroNiaView).performClick()
        val request = shadowOf(app).nextStartedActivity
        val filter = open<GarroNiaActivity>(request) { shows(it, "Show 2 ads") }
        // Titled as a filter, it lists its sort, region and delivery rows.
        assertShows(filter, "Filter", "Recent first", "All Belarus", "Only with delivery", "Show 2 ads")
        // Its sort and region rows open their pages; the picked ones show on the filter's list after back.
        fun pick(row: String, choice: String, vararg choices: String) {
            clickOn(filter, row)
            assertShows(filter, choice, *choices)
            clickOn(filter, choice)
            filter.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            filter.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            settle(filter) { shows(it, "Filter", choice) }
        }
        pick("Recent first", "Cheap first", "Sort", "Expensive first", "Newest first")
        pick("All Belarus", "Brest region", "Region", "Gomel region", "Minsk")
        assertShows(filter, "Filter", "Cheap first", "Brest region")
        // A tap on the ad in the list opens its page.
        clickOn(product, description)
        val page = open<EvlaDorActivity>(shadowOf(app).nextStartedActivity) { texts(it).any { t -> description in t } }
        assertTrue("the ad's page shows $description: ${texts(page)}", texts(page).any { description in it })
        assertTrue("only the ad's seller may raise it: ${texts(page)}", "Raise the ad" !in texts(page))
        // Its call button opens the sheet of the seller's phones.
        page.findViewById<android.view.View>(R.id.floatingCallView).performClick()
        settle(page) { true }
        val phones = page.findViewById<android.view.View>(R.id.syroBexView)
        val phone = ad.getJSONObject("contact").getJSONArray("phones").getString(0).filter(Char::isDigit)
        assertTrue("the call button shows the phone $phone: ${texts(phones)}", phones.isShown && texts(phones).any { it.filter(Char::isDigit) == phone })
        // The sheet's close animates the call button back to its place.
        phones.findViewById<android.view.View>(R.id.closePhonesView).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        assertEquals(0f, page.findViewById<android.view.View>(R.id.floatingCallView).translationX)
        // The toolbar's delete puts the sort and region back to their defaults.
        assertTrue("delete shows once a filter is set", filter.toolbar.menu.findItem(R.id.action_delete).isVisible)
        filter.toolbar.menu.performIdentifierAction(R.id.action_delete, 0)
        settle(filter) { shows(it, "Recent first", "All Belarus") }
        assertShows(filter, "Recent first", "All Belarus")
        // At all regions, "Only with delivery" leaves the ad whose seller sends it by post (data.json's 505); "Show" lists only it.
        filter.findViewById<android.widget.CheckBox>(R.id.checkbox).performClick()
        settle(filter) { shows(it, "Show 1 ad") }
        clickOn(filter, "Show 1 ad")
        shadowOf(product).receiveResult(request, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        settle(product) { texts(it).any { t -> "Отправлю почтой" in t } && texts(it).none { t -> description in t } }
        assertTrue("only the ad sent by post is listed: ${texts(product)}",
            texts(product).any { "Отправлю почтой" in it } && texts(product).none { description in it })
    }

    @Test
    fun anAdsShopHeaderOpensTheShop() {
        pickTown()
        // The seller of the K3's ad has a shop (data.json: user 1002, shop 1), which heads the ad's row in the ads tab.
        val ad = json("https://second.api.catalog.example/product/kavio-k3/offers").getJSONArray("offers").getJSONObject(0)
        val shop = ad.getJSONObject("user").getJSONObject("shop")
        val reviews = shop.getJSONObject("reviews")
        val intent = ProductActivity.createUrlIntent(app, null, "kavio-k3", null, "PAGE_SECOND", true)
        val product = open<ProductActivity>(intent) { texts(it).any { t -> ad.getString("description") in t } }
        val header = product.findViewById<android.view.View>(R.id.shopHeaderContainer)
        // The header shows the shop's logo, its rating in tenths of a star and its count of reviews.
        assertTrue("the row shows its seller's shop", header.isShown && header.findViewById<android.widget.ImageView>(R.id.image_logo).drawable != null)
        assertEquals(Math.round(reviews.getDouble("rating") * 10).toInt(), header.findViewById<RatingView>(R.id.rating).getRating())
        assertShows(product, "${reviews.getInt("count")} reviews")
        // A tap on the header opens the shop's page.
        header.findViewById<android.view.View>(R.id.view).performClick()
        val title = shop.getString("title")
        val page = open<ShopActivity>(shadowOf(app).nextStartedActivity) { title in texts(it) }
        assertShows(page, title)
    }

    @Test
    fun listsMyAds() {
        signIn()
        // An ad of the stand-in's user 1001, and the drawer's "my ads" group it is in now (an edit
        // by another test sends it back to moderation).
        val ad = json("https://second.api.catalog.example/user/1001/offers").getJSONArray("offers").getJSONObject(0)
        val mine = ad.getString("description")
        val group = when (ad.getString("status")) {
            "approved" -> GroupStatus.OPEN
            "pending", "correction" -> GroupStatus.MODERATION
            else -> GroupStatus.CLOSED
        }
        val screen = open<MySelviVexActivity>(MySelviVexActivity.createIntent(app, group)) {
            texts(it).any { t -> mine in t }
        }
        assertTrue("my open ads show $mine: ${texts(screen)}", texts(screen).any { mine in it })
        assertTrue("the rows show no view names: ${texts(screen)}", texts(screen).none { it == "sourceOfferView" || it == "upOfferTimeView" })
    }

    @Test
    fun complainsAboutAnAd() {
        signIn()
        // As the ad page's "complain" opens it: the ad's id under KEY_SECOND_OFFER.
        val screen = open<AddComplaintActivity>(Intent(app, AddComplaintActivity::class.java).putExtra("KEY_SECOND_OFFER", 501L))
        assertEquals("titled as a complaint", app.getString(R.string.button_add_complaint), screen.supportActionBar?.title?.toString())
        screen.reasonTwoView.isChecked = true
        screen.sendComplaint()
        settle(screen) { it.isFinishing }
        assertTrue("the screen closes once the complaint is sent: ${texts(screen)}", screen.isFinishing)
    }

    @Test
    fun complainsAboutAProductReview() {
        // data.json: review 1 of nordel-n5; its row's complain control on the product's reviews tab opens the
        // complaint screen, the review named in the message it sends.
        val product = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "nordel-n5", null, "PAGE_REVIEWS", true)) {
            "Отличный телефон" in texts(it)
        }
        var row: android.view.View = views(product.window.decorView).first { it is android.widget.TextView && it.text.toString() == "Отличный телефон" }
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        val complain = row.findViewById<android.widget.TextView>(R.id.complain)
        assertTrue("the row's complain control shows a word", complain.isShown && complain.text.isNotEmpty())
        assertTrue(complain.performClick())
        val intent = shadowOf(product).nextStartedActivity
        assertEquals(app.getString(R.string.product_complain_id, 1L), intent.getStringExtra("text"))
        val screen = open<by.dorrinix.catalog.screen.complaint.ComplaintActivity>(intent) {
            "Отзыв не о товаре" in texts(it)
        }
        // The reasons are the Firebase database's "complaint" node (stand-in: data.json "firebase").
        fun row(reason: String): android.view.View {
            var row: android.view.View = views(screen.window.decorView).first { it is android.widget.TextView && it.text.toString() == reason }
            while (!row.isClickable) row = row.parent as android.view.View
            return row
        }
        fun pick(reason: String) {
            row(reason).performClick()
            settle(screen) { true }
            assertTrue("the chosen reason $reason is checked", row(reason).findViewById<android.widget.RadioButton>(R.id.radioReasonForView).isChecked)
        }
        // "Другое" wants a comment: sent without one, the comment field says so.
        pick("Другое")
        assertShows(screen, "Send")
        clickOn(screen, app.getString(R.string.label_cart_order_cancel_action))
        settle(screen) { true }
        assertShows(screen, app.getString(R.string.complaint_empty_error))
        pick("Отзыв не о товаре")
        clickOn(screen, app.getString(R.string.label_cart_order_cancel_action))
        settle(screen) { it.isFinishing }
        assertTrue("the screen closes once the complaint is sent: ${texts(screen)}", screen.isFinishing && shadowOf(screen).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun offersPostalDeliveryForMyAd() {
        signIn()
        // Ad 504 of the stand-in is the signed-in user's; the ad page's "add delivery" opens this screen with it.
        val second = koin.get<SecondApi>()
        val intent = Intent(app, AddDeliveryActivity::class.java).putExtra("KEY_SECOND_OFFER", second.offer(null, 504L).blockingFirst())
        val screen = open<AddDeliveryActivity>(intent) { it.addDeliveryPresenter.deliveryInteractor.deliveryModel.resources() != null }
        val resources = screen.addDeliveryPresenter.deliveryInteractor.deliveryModel.resources()!!
        val minsk = resources.cityDeliveries.first { it.city.id == 17030L }
        // Its "how to send the item" opens the delivery terms, which tell them.
        clickOn(screen, "How to send the item")
        assertShows(open<Activity>(shadowOf(app).nextStartedActivity), "Delivery terms", app.getString(R.string.text_delivery_info))
        // What the save button hands the presenter: the chosen weight range and the city it leaves from.
        screen.addDeliveryPresenter.addDelivery(resources.weightRanges[0], minsk, false, null)
        settle(screen) { second.offer(null, 504L).blockingFirst().belpostDelivery?.isEnabled == true }
        val delivery = second.offer(null, 504L).blockingFirst().belpostDelivery
        assertTrue("the ad offers postal delivery from Minsk: $delivery", delivery?.isEnabled == true && delivery.cityId == 17030L)
        // The ad's page names the town the parcel leaves from.
        fun from(page: EvlaDorActivity) = page.findViewById<android.widget.TextView>(R.id.deliveryCostCityFromView).text.toString()
        val page = open<EvlaDorActivity>(EvlaDorActivity.createIntent(app, 504L)) { from(it).isNotEmpty() }
        assertTrue("the page shows the parcel leaving Minsk: ${from(page)}", from(page) == "Минск, Минская область")
    }
}
