package by.dorrinix.catalog.screen.nav

import android.app.Activity
import by.dorrinix.catalog.screen.categories.NavigationClassifiersActivity
import by.dorrinix.catalog.start.AppScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    }
}
