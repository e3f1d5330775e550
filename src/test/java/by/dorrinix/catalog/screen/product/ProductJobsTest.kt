package by.dorrinix.catalog.screen.product

import by.dorrinix.authentication.feature.signIn
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import app.ui.drawables.CircleTransformation
import by.dorrinix.catalog.ui.graphics.GlideCircleTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.chart.ChartActivity
import by.dorrinix.catalog.screen.credit_benefits.ActivityDescriptionCreditBenefits
import by.dorrinix.catalog.screen.configurations.ConfigurationsActivity
import by.dorrinix.catalog.screen.configurations_switch.ConfigurationsSwitchActivity
import by.dorrinix.catalog.ui.view.configuration.ConfigurationImageView
import by.dorrinix.catalog.screen.add_review_product.ProductReviewCreationActivity
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.comparison_categories.ComparisonCategoriesActivity
import by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity
import by.dorrinix.catalog.screen.super_price_group.CategoryLanriLiaActivity
import by.dorrinix.catalog.screen.tellenix.product_info.TellenixProductInfoActivity
import by.dorrinix.catalog.start.AppScreens
import app.delivery.town.TownEntity
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** The product jobs (product page, offers, bookmarks, comparison, super prices, price chart). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ProductJobsTest : AppScreens() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Opens the product page by key. The page loads once the co-brand percent is read from the
     * Firebase database (stand-in: data.json "firebase", which holds no co-brand node, so the
     * percent is 0 at once).
     */
    private fun openProduct(key: String, vararg wanted: String): ProductActivity {
        val product = open<ProductActivity>(ProductActivity.createKeyIntent(app, key)) { shows(it, *wanted) }
        if (!shows(product, *wanted)) settle(product) { shows(it, *wanted) }
        return product
    }

    @Test
    fun productPageShowsTheDescriptionAndSwitchesTheConfiguration() {
        // data.json: orbis-book-14's description; the stand-in's switch map lists the RAM sizes of its model's products
        val product = openProduct("orbis-book-14", "14\" IPS, 16 ГБ RAM, SSD 512 ГБ", "Оперативная память")
        assertShows(product, "14\" IPS, 16 ГБ RAM, SSD 512 ГБ", "16 ГБ")
        // The tabs' titles read whole.
        val tabs = product.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tl_product_tabs)
        for (title in (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView as android.widget.TextView })
            assertTrue("the tab reads ${title.text} whole", title.paint.measureText(title.text.toString()) <= title.width - title.totalPaddingLeft - title.totalPaddingRight)
        // The header's parameter row opens the configuration switch, whose 8 ГБ button loads that product into the page.
        clickOn(product, "Оперативная память")
        val switch = open<ConfigurationsSwitchActivity>(shadowOf(product).nextStartedActivityForResult.intent) { shows(it, "8 ГБ") }
        clickOn(switch, "8 ГБ")
        settle(product) { shows(it, "Orbis Book 14 8GB") }
        assertShows(product, "Orbis Book 14 8GB", "14\" IPS, 8 ГБ RAM, SSD 512 ГБ")
        // Its shop 2 offer is paid by parts: the monthly payment line opens the credit-benefits sheet, which tells of them.
        product.findViewById<View>(R.id.credit_info).performClick()
        val sheet = open<ActivityDescriptionCreditBenefits>(shadowOf(product).nextStartedActivity)
        assertShows(sheet, sheet.getString(R.string.credit_benefits_title), sheet.getString(R.string.credit_benefits_description_message))
    }

    @Test
    fun configurationSwitchRetriesItsLoadFromTheErrorView() {
        // The sheet loads the product the page's row held, here one the catalogue no longer has: its error view's retry loads it again.
        val product = openProduct("orbis-book-14", "Оперативная память")
        clickOn(product, "Оперативная память")
        val holder = GlobalContext.get().get<app.product.ProductHolder>()
        holder.product = holder.product!!.copy(key = "orbis-book-14-withdrawn")
        val intent = shadowOf(product).nextStartedActivityForResult.intent.putExtra("KEY_IS_SHOW_CONFIGURATIONS", true)
        val switch = open<ConfigurationsSwitchActivity>(intent) { it.error.isShown }
        switch.findViewById<View>(R.id.retry).performClick()
        settle(switch) { it.isFinishing || it.error.isShown }
        assertTrue("retry keeps the sheet open and shows the new load's error", !switch.isFinishing && switch.error.isShown)
    }

    @Test
    fun configurationsSheetShowsTheColoursAsImagesAndOneSwitchesTheProduct() {
        // data.json: the two Orbis Book 14s differ in colour too, the notebooks' colour parameter, so the sheet draws the colours as images
        val product = openProduct("orbis-book-14", "Цвет: серый")
        clickOn(product, "Цвет: серый")
        fun images(v: View): List<ConfigurationImageView> =
            if (v is ConfigurationImageView && v.isShown) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { images(v.getChildAt(it)) } else emptyList()
        val switch = open<ConfigurationsSwitchActivity>(shadowOf(product).nextStartedActivityForResult.intent) { images(it.window.decorView).size == 2 }
        draw(switch)
        assertEquals("the sheet shows both colours", 2, images(switch.window.decorView).size)
        // The silver one (not the selected grey) is the 8 GB product's, which the page then shows.
        images(switch.window.decorView).single { it.state == ConfigurationImageView.State.ENABLED }.performClick()
        settle(product) { shows(it, "Orbis Book 14 8GB") }
        assertShows(product, "Orbis Book 14 8GB", "Цвет: серебристый")
    }

    @Test
    fun configurationsOfAModelListItsProductsAndPickOne() {
        // data.json: zento-43 and zento-43-s share a model and differ in no facet, so the page offers the other as a configuration
        val product = openProduct("zento-43", "Show 1 configuration")
        clickOn(product, "Show 1 configuration")
        val list = open<ConfigurationsActivity>(shadowOf(product).nextStartedActivityForResult.intent) { texts(it).any { t -> "43U1S" in t } }
        assertTrue("the sheet lists both products: ${texts(list)}", texts(list).count { "43U1" in it } >= 2)
        clickOn(list, "43U1S")
        settle(list) { it.isFinishing }
        assertTrue("a picked configuration closes the sheet", list.isFinishing)
    }

    @Test
    fun offersTabListsTheShopOffersOfTheProduct() {
        // The delivery town the user picked (the default one otherwise comes from the Firebase
        // database, which has no stand-in).
        GlobalContext.get().get<FirebaseDBModel>().putDefaultTown(TownEntity("Минск", 17030, "Минск", "Минская область"))
        // data.json: nordel-n5 is sold by shops 1, 2 and 3 at these prices, one offer row each
        val wanted = arrayOf("899,00 BYN", "915,50 BYN", "949,00 BYN")
        val intent = ProductActivity.createUrlIntent(app, null, "nordel-n5", null, "PAGE_OFFERS", true)
        val product = open<ProductActivity>(intent) { shows(it, wanted[0]) }
        // An offer row is taller than a third of the screen: the list is scrolled through to read them all.
        pump { offerTexts(product).containsAll(wanted.toList()) }
        assertTrue("the offers tab lists ${wanted.toList()}: ${offerTexts(product)}", offerTexts(product).containsAll(wanted.toList()))
        assertEquals("the filter button reads", app.getString(R.string.label_filter), product.findViewById<by.dorrinix.core.common.widget.OnlinerExtendedFabButton>(R.id.button_action).text.text.toString())
        // The tab's filter button opens the offers filter on the list's state; online payment leaves shops 1 and 2.
        product.findViewById<View>(R.id.button_action).performClick()
        val request = shadowOf(product).nextStartedActivityForResult.intent
        val filter = open<android.app.Activity>(request) { shows(it, "Online payment", "Show 3 offers") }
        val rows = java.util.ArrayList<View>().also { filter.window.decorView.findViewsWithText(it, "Online payment", View.FIND_VIEWS_WITH_TEXT) }
        assertTrue("the filter lists its rows: ${texts(filter)}", rows.isNotEmpty())
        (rows[0].parent.parent as View).findViewById<View>(R.id.checkbox).performClick()
        settle(filter) { shows(it, "Show 2 offers") }
        assertTrue(filter.findViewById<View>(R.id.offers_count_text).performClick())
        shadowOf(product).receiveResult(request, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        pump { offerTexts(product).let { it.containsAll(listOf("899,00 BYN", "915,50 BYN")) && "949,00 BYN" !in it } }
        assertTrue(offerTexts(product).containsAll(listOf("899,00 BYN", "915,50 BYN")))
        assertTrue("shop 3 takes no online payment", "949,00 BYN" !in offerTexts(product))
        // The filter again, with the installment card: of those, only shop 1 takes the card.
        product.findViewById<View>(R.id.button_action).performClick()
        val again = shadowOf(product).nextStartedActivityForResult.intent
        val cardFilter = open<android.app.Activity>(again) { shows(it, "Installment card", "Show 2 offers") }
        val cardRows = java.util.ArrayList<View>().also { cardFilter.window.decorView.findViewsWithText(it, "Installment card", View.FIND_VIEWS_WITH_TEXT) }
        (cardRows[0].parent.parent as View).findViewById<View>(R.id.checkbox).performClick()
        settle(cardFilter) { shows(it, "Show 1 offer") }
        assertTrue(cardFilter.findViewById<View>(R.id.offers_count_text).performClick())
        shadowOf(product).receiveResult(again, shadowOf(cardFilter).resultCode, shadowOf(cardFilter).resultIntent)
        pump { offerTexts(product).let { "899,00 BYN" in it && "915,50 BYN" !in it } }
        assertTrue("only shop 1 takes the installment card: ${offerTexts(product)}", offerTexts(product).let { "899,00 BYN" in it && "915,50 BYN" !in it })
        // Its delete action clears the rows; pickup in Минск leaves shops 1 and 2, and unticked again all three.
        var step = filterOn(product, "Show 1 offer")
        assertTrue(shadowOf(step.second).clickMenuItem(R.id.action_delete))
        settle(step.second) { shows(it, "Show 3 offers") }
        assertTrue("a cleared filter ticks no row", !(checkbox(step.second, "Online payment") as android.widget.CompoundButton).isChecked)
        for ((count, shown) in listOf("Show 2 offers" to false, "Show 3 offers" to true)) {
            if (shown) step = filterOn(product, "Show 2 offers")
            checkbox(step.second, "Pickup point").performClick()
            settle(step.second) { shows(it, count) }
            assertTrue(step.second.findViewById<View>(R.id.offers_count_text).performClick())
            shadowOf(product).receiveResult(step.first, shadowOf(step.second).resultCode, shadowOf(step.second).resultIntent)
            pump { ("949,00 BYN" in offerTexts(product)) == shown }
            assertTrue("shop 3 (no point in Минск) shown: $shown, ${offerTexts(product)}", ("949,00 BYN" in offerTexts(product)) == shown)
        }
    }

    @Test
    fun anOffersCoBrandCashbackLinkOpensTheCardsInfoAgainAfterComingBack() {
        GlobalContext.get().get<FirebaseDBModel>().putDefaultTown(TownEntity("Минск", 17030, "Минск", "Минская область"))
        // data.json: the Nordel Buds' offer at shop 1 gives 5 % co-brand cashback; its row's link opens the card's info.
        fun link(product: ProductActivity) = java.util.ArrayList<View>().also { product.window.decorView.findViewsWithText(it, "cashback with the co-brand card", View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.isShown } as android.widget.TextView?
        val product = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "nordel-buds", null, "PAGE_OFFERS", true)) { link(it) != null }
        for (tap in 1..2) {
            // A finger's tap on the middle of the link; coming back from the info screen (Back) hands the page a cancelled result.
            tapLink(link(product)!!)
            val info = shadowOf(product).nextStartedActivityForResult
            assertEquals("tap $tap opens the card's info", TellenixProductInfoActivity::class.java.name, info?.intent?.component?.className)
            shadowOf(product).receiveResult(info.intent, android.app.Activity.RESULT_CANCELED, null)
        }
    }

    @Test
    fun theShowMoreRowListsTheOffersBeyondTheFirstFiveShops() {
        GlobalContext.get().get<FirebaseDBModel>().putDefaultTown(TownEntity("Минск", 17030, "Минск", "Минская область"))
        // data.json: six shops sell the Kavio 65X; the tab lists the five cheapest, the dearest (2820,00 BYN) waits behind the row.
        val product = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "kavio-65", null, "PAGE_OFFERS", true)) { texts(it).isNotEmpty() }
        val dearest = { shown: List<String> -> shown.any { "820,00" in it } }
        pump { "Show 1 more offer" in offerTexts(product) }
        assertTrue("the row tells of the hidden offer: ${offerTexts(product)}", offerTexts(product).let { "Show 1 more offer" in it && !dearest(it) })
        val list = offerList(product)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        draw(product)
        clickOn(product, "Show 1 more offer")
        pump { dearest(offerTexts(product)) }
        assertTrue("the tapped row shows the sixth shop's offer: ${offerTexts(product)}", offerTexts(product).let { dearest(it) && "Show 1 more offer" !in it })
    }

    /** Opens the offers filter from the tab's button, until it shows [count]. */
    private fun filterOn(product: ProductActivity, count: String): Pair<Intent, android.app.Activity> {
        product.findViewById<View>(R.id.button_action).performClick()
        val request = shadowOf(product).nextStartedActivityForResult.intent
        return request to open<android.app.Activity>(request) { shows(it, "Online payment", count) }
    }

    /** The check box of the filter's row named [label]. */
    private fun checkbox(filter: android.app.Activity, label: String): View =
        java.util.ArrayList<View>().also { filter.window.decorView.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
            .first { (it as android.widget.TextView).text.toString() == label }.let { (it.parent.parent as View).findViewById(R.id.checkbox) }

    /** The offers tab's shown list. */
    private fun offerList(product: ProductActivity): androidx.recyclerview.widget.RecyclerView? {
        fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> =
            (if (v is androidx.recyclerview.widget.RecyclerView && v.id == R.id.recycler && v.isShown) listOf(v) else emptyList()) +
                ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        return lists(product.window.decorView).firstOrNull()
    }

    /** The texts of the offers tab's rows, its list scrolled from the first row to the last. */
    private fun offerTexts(product: ProductActivity): List<String> {
        val list = offerList(product) ?: return emptyList()
        val seen = LinkedHashSet<String>()
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            seen += texts(list)
        }
        list.scrollToPosition(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return seen.toList()
    }

    @Test
    fun bookmarksListTheSignedInUsersBookmarkedProducts() {
        signIn()
        // what the description tab's bookmark button sends (ProductDescriptionPresenter.setBookmark)
        GlobalContext.get().get<BookmarkInteractor>().addToBookmark("nordel-n5").blockingFirst()
        val bookmarks = open<AlleFenActivity>(Intent(app, AlleFenActivity::class.java)) { shows(it, "Nordel N5 8GB/128GB") }
        assertShows(bookmarks, "Nordel N5 8GB/128GB")
        assertTrue("the selection's actions wait for the delete item", !shows(bookmarks, app.getString(R.string.button_delete)))
        // The toolbar's delete item starts the selection; all selected, the bottom panel's Delete empties the
        // bookmarks, and the screen, with nothing left to show, closes.
        assertTrue(bookmarks.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete, 0))
        settle(bookmarks) { shows(it, app.getString(R.string.products_bookmarks_select_all)) }
        clickOn(bookmarks, app.getString(R.string.products_bookmarks_select_all))
        clickOn(bookmarks, app.getString(R.string.button_delete))
        settle(bookmarks) { it.isFinishing }
        assertTrue("no bookmarks left, the screen closed", bookmarks.isFinishing)
    }

    /** Opens the product page by [key], taps its header's compare control (description tab) and leaves it by Back. */
    private fun compare(key: String, name: String) {
        val page = Robolectric.buildActivity(ProductActivity::class.java, ProductActivity.createKeyIntent(app, key)).setup()
        settle(page.get()) { shows(it, name) }
        page.get().findViewById<View>(R.id.addComparisonView).performClick()
        pump { shows(page.get(), app.getString(R.string.text_added_comparison_product)) }
        assertShows(page.get(), app.getString(R.string.text_added_comparison_product))
        pump { !shows(page.get(), app.getString(R.string.text_added_comparison_product)) }
        page.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        page.get().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue("Back finishes the product page", page.get().isFinishing)
        page.pause().stop().destroy()
    }

    @Test
    fun comparisonShowsTheFirstComparedProductRowWithItsLowestPrice() {
        // Each product page's compare control adds its product; the first page is gone when the second takes the tap.
        compare("nordel-n5", "6.1\" OLED, 8 ГБ RAM, 128 ГБ, 4000 мАч")
        compare("kavio-k3", "6.5\" IPS, 4 ГБ RAM, 64 ГБ, 5000 мАч")
        // The stand-in compares them in key order; the first row fits the screen: its name,
        // description and lowest offer price.
        val wanted = arrayOf("Kavio K3 4GB/64GB", "6.5\" IPS, 4 ГБ RAM, 64 ГБ, 5000 мАч", "from 319,90 BYN")
        // The drawer's comparison item opens the compared products' categories (both products: the page left before
        // took no tap of the next); a category opens their comparison.
        val categories = open<ComparisonCategoriesActivity>(ComparisonCategoriesActivity.createIntent(app)) { shows(it, "Мобильные телефоны") }
        assertShows(categories, "Мобильные телефоны", "2 products")
        // The toolbar's delete item marks categories for deletion; the back key leaves that mode, the list stays open.
        val marking = categories.findViewById<View>(R.id.action_layout)
        assertTrue("the marking's Select all waits for the delete item", !shows(categories, app.getString(R.string.products_bookmarks_select_all)))
        assertTrue(categories.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_delete, 0))
        settle(categories) { marking.isShown }
        assertTrue("the marking's actions show", marking.isShown)
        categories.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        categories.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        settle(categories) { !marking.isShown }
        assertTrue("back left the marking, the list is open", !marking.isShown && !categories.isFinishing)
        clickOn(categories, "Мобильные телефоны")
        val comparison = open<ProductsComparisonActivity>(shadowOf(app).nextStartedActivity) { shows(it, *wanted) }
        assertShows(comparison, *wanted)
        // A parameter row (each row fills the screen) carries each product's value from its data: the K3's screen size.
        val rows = comparison.findViewById<androidx.recyclerview.widget.RecyclerView>(by.dorrinix.catalog.R.id.recycler)
        val cell = (0 until rows.adapter!!.itemCount).firstOrNull {
            rows.scrollToPosition(it)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            shows(comparison, "6.5")
        }
        assertTrue("a parameter cell shows the K3's 6.5", cell != null)
    }

    @Test
    fun superPricesListTheDiscountedProducts() {
        // data.json: products with a discount, the first two the stand-in lists, with their discounts
        val wanted = arrayOf("Orbis 55Q9", "−10%", "Nordel N7 12GB/256GB", "−12%")
        val prices = open<AllSuperPricesActivity>(AllSuperPricesActivity.createIntent(app, null)) { shows(it, *wanted) }
        assertShows(prices, *wanted)
        assertTrue("no error over the list", !shows(prices, app.getString(R.string.button_retry)))
        // data.json: the Компьютеры group holds the notebooks, whose one discounted product is the Zento Air 13
        clickOn(prices, "Компьютеры")
        val group = open<CategoryLanriLiaActivity>(shadowOf(prices).nextStartedActivity) { shows(it, "Zento Air 13") }
        assertShows(group, "Zento Air 13")
        assertTrue("only the group's products", !shows(group, "Orbis 55Q9"))
    }

    @Test
    fun priceChartShowsThePriceHistoryOfTheProduct() {
        val intent = Intent(app, ChartActivity::class.java).putExtra("product_key", "nordel-n5")
        // the stand-in's current price of nordel-n5 is its lowest offer, 899.00
        val chart = open<ChartActivity>(intent) { texts(it).any { t -> "899,00 BYN" in t } }
        assertTrue("the chart shows the current price: ${texts(chart)}", texts(chart).any { "899,00 BYN" in it })
        // The two months' range the stand-in answers holds the current price.
        val range = chart.findViewById<android.widget.TextView>(by.dorrinix.catalog.R.id.min_max_price).text.split("—")
            .map { it.filter { c -> c.isDigit() || c == ',' }.replace(',', '.').toDouble() }
        assertTrue("min ≤ 899 ≤ max: $range", range[0] <= 899.0 && 899.0 <= range[1])
        // Drawn as a device draws it: the renderer reads each point's data to draw the highlighted last price.
        draw(chart)
    }

    @Test
    fun aSignedInUserTurnsOnTheSuperPriceAlertOnThePriceChart() {
        signIn()
        val intent = Intent(app, ChartActivity::class.java).putExtra("product_key", "kavio-k3")
        val loaded = { c: ChartActivity -> c.findViewById<android.widget.TextView>(R.id.min_max_price).text.isNotEmpty() }
        val chart = open<ChartActivity>(intent, loaded)
        // Signed in and not subscribed yet: the alert's switch stands, off, and no sign-in offer.
        assertTrue("the alert switch shows: ${tree(chart.window.decorView)}", chart.lanriLiaSwitch.isShown && !chart.lanriLiaLoginContainer.isShown)
        assertTrue("the switch is off", !chart.lanriLiaSwitch.isChecked)
        chart.lanriLiaSwitch.performClick()
        settle(chart) { it.lanriLiaSwitch.isChecked }
        // The stand-in keeps the subscription: the chart opened again shows the switch on.
        val again = open<ChartActivity>(intent) { loaded(it) && it.lanriLiaSwitch.isChecked }
        assertTrue("the alert is on: ${tree(again.window.decorView)}", again.lanriLiaSwitch.isShown && again.lanriLiaSwitch.isChecked)
        // Turned off again, as the test found it.
        again.lanriLiaSwitch.performClick()
        settle(again) { !it.lanriLiaSwitch.isChecked }
    }

    @Test
    fun productReviewsAreWrittenReadAndSorted() {
        signIn()
        // Write: the reviews tab's "add review" button (it shows its icon) opens this screen for the product.
        val title = "Отзыв ${System.nanoTime() % 100000}"
        val tab = open<ProductActivity>(ProductActivity.createUrlIntent(app, null, "kavio-k3", null, "PAGE_REVIEWS", true)) { shows(it, "Complain") }
        val add = tab.findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.fabAddReview)
        assertTrue("the add-review button shows an icon", add.isShown && add.drawable != null)
        add.performClick()
        val write = open<ProductReviewCreationActivity>(shadowOf(app).nextStartedActivity)
        write.reviewAuthor.setText("Иван")
        write.reviewTitle.setText(title)
        write.reviewBody.setText("Батарея держит два дня, экран яркий, звонки чистые, корпус крепкий.")
        write.reviewPros.setText("Батарея")
        write.reviewCons.setText("Камера")
        write.reviewRating.getChildAt(4).performClick() // the fifth star
        write.reviewProgressButton.performClick()
        settle(write) { title in reviewSummaries("created_at:desc") }
        assertTrue("the stand-in holds the new review", title in reviewSummaries("created_at:desc"))
        // Read: the product page's rating row opens its reviews tab, in the stand-in's default order (newest first).
        val newest = reviewSummaries("created_at:desc").first()
        val page = open<ProductActivity>(ProductActivity.createKeyIntent(app, "kavio-k3")) { it.findViewById<View>(R.id.layout_reviews)?.isShown == true }
        page.findViewById<View>(R.id.layout_reviews).performClick()
        settle(page) { newest in texts(it) }
        assertShows(page, newest)
        val intent = ProductActivity.createUrlIntent(app, null, "kavio-k3", null, "PAGE_REVIEWS", true)
        val product = open<ProductActivity>(intent) { newest in texts(it) }
        assertShows(product, newest)
        // Sort: the tab's order button opens the order screen; its answer reloads the list in that order.
        product.findViewById<android.view.View>(by.dorrinix.catalog.R.id.button_action).performClick()
        val started = org.robolectric.Shadows.shadowOf(product).nextStartedActivityForResult
        val order = open<by.dorrinix.catalog.screen.filter_product_reviews.ProductReviewsOrderActivity>(started.intent)
        val rows = order.findViewById<androidx.recyclerview.widget.RecyclerView>(by.dorrinix.catalog.R.id.recycler)
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // rating, lowest first
        order.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(android.R.id.home))
        val answer = org.robolectric.Shadows.shadowOf(order)
        org.robolectric.Shadows.shadowOf(product).receiveResult(started.intent, answer.resultCode, answer.resultIntent)
        val lowest = reviewSummaries("rating:asc").first()
        settle(product) { lowest in texts(it) }
        assertShows(product, lowest)
    }

    @Test
    fun aPlainTapOnAReviewPhotosMoveHandleDragsNothingOnceTheFingerIsUp() {
        signIn()
        val write = open<ProductReviewCreationActivity>(ProductReviewCreationActivity.ReviewIntentFactory.createIntent(app, "kavio-k3", "Kavio K3"))
        // A picked photo (the picker's answer) gets a row with its move handle.
        write.showList(arrayListOf(android.net.Uri.fromFile(java.io.File(app.cacheDir, "photo.jpg"))))
        val handle = { write.reviewPhotos.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.button_move) }
        settle(write) { (handle()?.width ?: 0) > 0 }
        val at = IntArray(2).also { handle()!!.getLocationInWindow(it) }
        val list = IntArray(2).also { write.reviewPhotos.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) write.reviewPhotos.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action,
            (at[0] - list[0] + handle()!!.width / 2).toFloat(), (at[1] - list[1] + handle()!!.height / 2).toFloat(), 0))
        val dragged = androidx.recyclerview.widget.ItemTouchHelper::class.java.getDeclaredField("mSelected").apply { isAccessible = true }.get(write.photosItemTouchHelper)
        assertEquals("no photo is dragged once the finger is up", null, dragged)
    }

    @Test
    fun reviewOfAnotherConfigurationOpensItsPhotoAndThatProduct() {
        // data.json: review 7 of zento-43 was written for zento-43-s and carries one photo.
        val line = app.getString(R.string.product_review_original_product_name, "Zento 43U1S")
        val intent = ProductActivity.createUrlIntent(app, null, "zento-43", null, "PAGE_REVIEWS", true)
        val product = open<ProductActivity>(intent) { shows(it, "Плавная картинка", line) }
        assertShows(product, "Плавная картинка", line)
        // The photo's tap opens the review's photos in the gallery, at that photo.
        val photos = product.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_images)
        assertTrue(photos.getChildAt(0).findViewById<View>(R.id.view).performClick())
        val gallery = open<by.dorrinix.catalog.screen.gallery.ProductImagesActivity>(shadowOf(product).nextStartedActivity)
        assertTrue("the gallery holds the review's one photo", gallery.pager.adapter?.itemCount == 1 && gallery.pager.currentItem == 0)
        // The "Review of" line opens the product the review was written for.
        clickOn(product, line)
        val original = open<ProductActivity>(shadowOf(product).nextStartedActivity) { shows(it, "43\", 3840x2160, Smart TV, 120 Гц") }
        assertShows(original, "43\", 3840x2160, Smart TV, 120 Гц")
    }

    @Test
    fun reviewAvatarsAreCroppedToTheMiddleOfALandscapePhoto() {
        // A 300x100 photo of a red, a green and a blue third: the round avatar shows the green middle.
        val colors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
        val photo = Bitmap.createBitmap(IntArray(300 * 100) { colors[it % 300 / 100] }, 300, 100, Bitmap.Config.ARGB_8888)
        for (circle in listOf(CircleTransformation(app), GlideCircleTransformation(app))) {
            val avatar = circle.transform(app, BitmapResource.obtain(photo, Glide.get(app).bitmapPool)!!, 100, 100).get()
            assertEquals(circle.javaClass.simpleName, Color.GREEN, avatar.getPixel(50, 50))
        }
    }

    @Test
    fun parameterValuesOfAnUnknownOrNoTypeReadAsText() {
        // A product parameter as the backend may send it: a content type the app has no class for, and one with no type.
        val json = """{"id":"ram","name":"Оперативная память","value":[{"type":"range","value":"8-16"},{"value":"ГБ"}]}"""
        val parameter = GlobalContext.get().get<com.google.gson.Gson>().fromJson(json, by.dorrinix.catalog.core.backend.entity.product.ProductParameter::class.java)
        assertEquals(listOf("8-16", "ГБ"), parameter.contents.map { (it as by.dorrinix.catalog.core.backend.entity.product.ProductParameterTextContent).text })
    }

    /** The summaries of kavio-k3's reviews, as the stand-in lists them in the given order. */
    private fun reviewSummaries(order: String) =
        org.json.JSONObject(java.net.URL("https://catalog.api.catalog.example/products/kavio-k3/reviews?order=$order").readText())
            .getJSONArray("reviews").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("summary") } }
}
