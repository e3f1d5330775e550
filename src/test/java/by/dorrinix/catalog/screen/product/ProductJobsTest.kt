package by.dorrinix.catalog.screen.product

import android.app.Activity
import by.dorrinix.catalog.start.AppScreens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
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
        val p = product.presenter
        System.err.println("DBG id=${p.productId} uri=${p.deepLinkUri} product=${p.product?.key} pct=${p.tellenixPercent}")
        System.err.println("DBG token " + runCatching { kotlinx.coroutines.runBlocking { kotlinx.coroutines.withTimeout(5000) { p.accountModel.accessTokenFlowWithoutError().toList() } } })
        System.err.println("DBG product " + runCatching { kotlinx.coroutines.runBlocking { kotlinx.coroutines.withTimeout(5000) { p.interactor.getProduct("nordel-n5").first().key } } })
        System.err.println("DBG acc " + runCatching { kotlinx.coroutines.runBlocking { kotlinx.coroutines.withTimeout(5000) { p.loadAccessories().toList() } } })
        Thread.getAllStackTraces().forEach { (t, st) -> if (st.any { it.className.startsWith("by.dorrinix") || it.className.contains("Timer") }) System.err.println("DBG thread ${t.name}: " + st.take(8).joinToString(" <- ")) }
        return product
    }

    @Test
    fun productPageShowsTheDescriptionOfTheProduct() {
        // data.json products[0]: nordel-n5, description and the parameter values
        val product = openProduct("nordel-n5", "6.1\" OLED, 8 ГБ RAM, 128 ГБ, 4000 мАч")
        assertShows(product, "6.1\" OLED, 8 ГБ RAM, 128 ГБ, 4000 мАч")
    }
}
