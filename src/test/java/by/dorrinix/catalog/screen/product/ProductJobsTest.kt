package by.dorrinix.catalog.screen.product

import by.dorrinix.authentication.feature.signIn
import android.app.Activity
import android.content.Intent
import by.dorrinix.catalog.screen.checkout.checkout_address.BookmarkInteractor
import by.dorrinix.catalog.screen.bookmarks.AlleFenActivity
import by.dorrinix.catalog.screen.chart.ChartActivity
import by.dorrinix.catalog.screen.comparison.ProductsComparisonActivity
import by.dorrinix.catalog.screen.super_price.AllSuperPricesActivity
import by.dorrinix.catalog.start.AppScreens
import app.delivery.town.TownEntity
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import comparison.storage.ComparisonStorage
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The product jobs (product page, offers, bookmarks, comparison, super prices, price chart). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class ProductJobsTest : AppScreens() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun shows(activity: Activity, vararg wanted: String) = texts(activity).containsAll(wanted.toList())

    private fun assertShows(activity: Activity, vararg wanted: String) {
        val shown = texts(activity)
        assertTrue("${activity.javaClass.simpleName} shows ${wanted.toList()}; it shows $shown\n${tree(activity.window.decorView)}",
            shown.containsAll(wanted.toList()))
    }

    /**
     * Opens the product page by key. The page loads once the co-brand percent is read from the
     * Firebase database, which has no stand-in: the app's own 30-second timeout answers for it.
     */
    private fun openProduct(key: String, vararg wanted: String): ProductActivity {
        val product = open<ProductActivity>(ProductActivity.createKeyIntent(app, key)) { shows(it, *wanted) }
        if (!shows(product, *wanted)) settle(product) { shows(it, *wanted) }
        return product
    }

    @Test
    fun productPageShowsTheDescriptionOfTheProduct() {
        // data.json products[0]: nordel-n5, description and the parameter values
        val product = openProduct("nordel-n5", "6.1\" OLED, 8 ГБ RAM, 128 ГБ, 4000 мАч")
        assertShows(product, "6.1\" OLED, 8 ГБ RAM, 128 ГБ, 4000 мАч")
    }

    @Test
    fun offersTabListsTheShopOffersOfTheProduct() {
        // The delivery town the user picked (the default one otherwise comes from the Firebase
        // database, which has no stand-in).
        GlobalContext.get().get<FirebaseDBModel>().putDefaultTown(TownEntity("Минск", 17030, "Минск", "Минская область"))
        // data.json: nordel-n5 is sold by shops 1, 2 and 3 at these prices, one offer row each
        val wanted = arrayOf("899,00 BYN", "915,50 BYN", "949,00 BYN")
        val intent = ProductActivity.createUrlIntent(app, null, "nordel-n5", null, "PAGE_OFFERS", true)
        val product = open<ProductActivity>(intent) { shows(it, *wanted) }
        if (!shows(product, *wanted)) settle(product) { shows(it, *wanted) }
        assertShows(product, *wanted)
    }

    @Test
    fun bookmarksListTheSignedInUsersBookmarkedProducts() {
        signIn()
        // what the description tab's bookmark button sends (ProductDescriptionPresenter.setBookmark)
        GlobalContext.get().get<BookmarkInteractor>().addToBookmark("nordel-n5").blockingFirst()
        val bookmarks = open<AlleFenActivity>(Intent(app, AlleFenActivity::class.java)) { shows(it, "Nordel N5 8GB/128GB") }
        assertShows(bookmarks, "Nordel N5 8GB/128GB")
    }

    @Test
    fun comparisonShowsTheComparedProductsSideBySide() {
        // what the description tab's compare button stores
        GlobalContext.get().get<ComparisonStorage>().saveProducts(setOf("nordel-n5", "kavio-k3"))
        // The stand-in compares them in key order; the first column fits the screen: its name,
        // description and lowest offer price.
        val wanted = arrayOf("Kavio K3 4GB/64GB", "6.5\" IPS, 4 ГБ RAM, 64 ГБ, 5000 мАч", "from 319,90 BYN")
        val comparison = open<ProductsComparisonActivity>(ProductsComparisonActivity.createIntent(app, null)) { shows(it, *wanted) }
        assertShows(comparison, *wanted)
    }

    @Test
    fun superPricesListTheDiscountedProducts() {
        // data.json: products with a discount, the first two the stand-in lists, with their discounts
        val wanted = arrayOf("Orbis 55Q9", "−10%", "Nordel N7 12GB/256GB", "−12%")
        val prices = open<AllSuperPricesActivity>(AllSuperPricesActivity.createIntent(app, null)) { shows(it, *wanted) }
        assertShows(prices, *wanted)
    }

    @Test
    fun priceChartShowsThePriceHistoryOfTheProduct() {
        val intent = Intent(app, ChartActivity::class.java).putExtra("product_key", "nordel-n5")
        // the stand-in's current price of nordel-n5 is its lowest offer, 899.00
        val chart = open<ChartActivity>(intent) { texts(it).any { t -> "899,00 BYN" in t } }
        assertTrue("the chart shows the current price: ${texts(chart)}", texts(chart).any { "899,00 BYN" in it })
    }
}
