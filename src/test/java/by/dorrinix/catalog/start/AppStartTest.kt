package by.dorrinix.catalog.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.content.pm.PackageManager
import android.net.Uri
import app.cache.store.ResultCache
import app.model.delivery.TimeSlotEntity
import by.dorrinix.authentication.core.backend.body.UrlMethod
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorAuthActivity
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.core.backend.entity.product.ProductCategory
import by.dorrinix.catalog.screen.filter_products.main.FilterActivity
import by.dorrinix.catalog.screen.gallery.ProductImagesActivity
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.shop.ShopActivity
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Runs the app as Android would: Robolectric creates the Application the manifest names, the
 * launcher activity is found through the package manager's MAIN/LAUNCHER query, and every activity
 * a screen starts is followed. For each screen reached it writes a screenshot (PNG) and the view
 * tree as text under target/start/. The backend stand-in (stubs/backend) must be running; the
 * surefire argLine points the JVM at it. `./start.sh` starts the stand-in and runs this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest : AppScreens() {

    private val out = File("target/start")

    @Test
    fun startsFromTheLauncherAndReachesTheHomeScreenFilledFromTheStandIn() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("the manifest's application is ${app.javaClass.name}", app is OnlinerApplication)

        // What the stand-in serves for the home page: the titled widgets and the category names
        // of the schemas widget must show on the home screen.
        val page = JSONObject(URL("https://catalog.api.catalog.example/pages/main?version=2").readText())
        val widgets = page.getJSONArray("widgets")
        val expected = mutableListOf<String>()
        for (i in 0 until widgets.length()) {
            val widget = widgets.getJSONObject(i)
            if (widget.getString("type") == "schemas") {
                expected += widget.getString("title")
                expected += widget.getJSONArray("elements").getJSONObject(0).getString("title")
            }
        }
        assertTrue("the stand-in's main page has a schemas widget", expected.isNotEmpty())

        val screens = runFromLauncher(app) { activity ->
            activity !is MainScreenActivity || texts(activity.window.decorView).containsAll(expected)
        }

        val home = screens.firstOrNull { it is MainScreenActivity }
        assertTrue("screens reached: ${screens.map { it.javaClass.simpleName }}", home != null)
        val shown = texts(home!!.window.decorView)
        assertTrue("home shows $expected; it shows $shown", shown.containsAll(expected))
        // The popular products not on sale (N5, Kavio 65X) carry no discount badge.
        assertTrue("home shows the N5 with no −0% badge: $shown", "Nordel N5 8GB/128GB" in shown && "\u22120%" !in shown)
    }

    /**
     * Opens every activity of the manifest as the signed-in user, each with the extras its callers
     * never leave out, and lists those that fail (a Koin lookup, a layout view, a crash on a load).
     */
    @Test
    fun opensEveryActivityOfTheManifest() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // The time slots the checkout's prime courier step hands the picker.
        GlobalContext.get().get<ResultCache>().data["2026-01-15"] = listOf(TimeSlotEntity("1", "2026-01-15", "10:00 — 12:00", true))
        val extras = mapOf<Class<*>, Intent.() -> Unit>(
            TwoFactorAuthActivity::class.java to { putExtra("url", "https://catalog.example/").putExtra("url_method", UrlMethod.GET) },
            FilterActivity::class.java to { putExtras(FilterActivity.createIntent(app, 5, null, null, ProductCategory(key = "mobile"))) },
            ProductImagesActivity::class.java to { putParcelableArrayListExtra(ProductImagesActivity.EXTRA_IMAGE_URIS, arrayListOf(Uri.parse("https://catalog.example/n5.png"))) },
            ShopActivity::class.java to { putExtra("shop_url", Uri.parse("https://api.catalog.example/shop.api/shops/1")) },
        ).mapKeys { it.key.name }
        @Suppress("DEPRECATION")
        val failed = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!.mapNotNull { info ->
            shadowOf(app).clearNextStartedActivities()
            val intent = Intent().setClassName(app, info.name).apply { extras[info.name]?.invoke(this) }
            runCatching { open<Activity>(intent) }.exceptionOrNull()?.let { "${info.name}: $it" }
        }
        assertTrue("activities that fail to open:\n${failed.joinToString("\n")}", failed.isEmpty())
    }

    /**
     * Starts the launcher activity and follows the activities each screen starts (at most eight),
     * waiting on each until [settled] holds or its view tree stops changing. Returns the screens
     * in the order reached.
     */
    private fun runFromLauncher(app: Application, settled: (Activity) -> Boolean): List<Activity> {
        out.mkdirs()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val found = app.packageManager.queryIntentActivities(launcher, 0)
        assertTrue("the manifest declares a MAIN/LAUNCHER activity", found.isNotEmpty())
        var intent: Intent? = launcher.setClassName(app, found[0].activityInfo.name)
        val screens = mutableListOf<Activity>()
        while (intent != null && screens.size < 8) {
            val activity = open(intent, settled)
            screens += activity
            record(activity, screens.size)
            intent = shadowOf(app).nextStartedActivity
        }
        return screens
    }

    private fun record(activity: Activity, index: Int) {
        val name = "%02d-%s".format(index, activity.javaClass.simpleName)
        val root = activity.window.decorView
        val bitmap = draw(activity)
        FileOutputStream(File(out, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$name.txt").writeText(tree(root))
    }
}
