package by.dorrinix.catalog.screen.nav

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.screen.products.ProductsActivity
import by.dorrinix.catalog.screen.router.RouterActivity
import by.dorrinix.catalog.start.AppScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The navigation jobs (catalogue, product lists, filters, search, routing, streams, promo games). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class NavigationJobsTest : AppScreens() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun shows(activity: Activity, vararg wanted: String) = texts(activity).containsAll(wanted.toList())

    private fun assertShows(activity: Activity, vararg wanted: String) {
        val shown = texts(activity)
        assertTrue("${activity.javaClass.simpleName} shows ${wanted.toList()}; it shows $shown\n${tree(activity.window.decorView)}",
            shown.containsAll(wanted.toList()))
    }

    @Test
    fun catalogueShowsTheClassifiersOfTheStandIn() {
        // data.json classifiers: titles of the two classifiers
        val categories = open<NavigationClassifiersActivity>(NavigationClassifiersActivity.createIntent(app)) {
            shows(it, "Электроника", "Компьютеры")
        }
        assertShows(categories, "Электроника", "Компьютеры")
        // A tap on a classifier opens its groups and categories.
        click(categories, "Электроника")
        val elements = open<Activity>(next(categories)) { shows(it, "Телефоны и аудио", "Мобильные телефоны") }
        assertShows(elements, "Телефоны и аудио", "Мобильные телефоны")
    }

    @Test
    fun routerOpensTheScreenOfACatalogUrl() {
        // The stand-in answers the site's HEAD with the page type and links of a category page.
        val router = open<RouterActivity>(RouterActivity.createIntent(app, "https://catalog.example/mobile")) { it.isFinishing }
        val intent = next(router)
        assertEquals(ProductsActivity::class.java.name, intent.component?.className)
        assertTrue("the router finished after handing on", router.isFinishing)
    }

    @Test
    fun productListOfACategoryShowsItsProducts() {
        val products = open<Activity>(next(open<RouterActivity>(RouterActivity.createIntent(app, "https://catalog.example/mobile")))) {
            shows(it, "Nordel N5 8GB/128GB", "Kavio K3 4GB/64GB")
        }
        assertShows(products, "Мобильные телефоны", "Nordel N5 8GB/128GB", "Nordel N7 12GB/256GB", "Kavio K3 4GB/64GB", "Zento Z1 6GB/128GB")
    }

    /** Clicks the nearest clickable view holding the text. */
    private fun click(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: throw AssertionError("no \"$text\" in ${texts(activity)}")
        while (!view.isClickable) view = view.parent as? View ?: throw AssertionError("\"$text\" is not clickable")
        assertTrue(view.performClick())
    }

    private fun next(activity: Activity): Intent =
        shadowOf(activity.application).nextStartedActivity ?: throw AssertionError("${activity.javaClass.simpleName} started nothing")
}
