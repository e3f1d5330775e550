package by.dorrinix.catalog.screen.shops

import app.delivery.town.TownEntity
import by.dorrinix.catalog.core.backend.model.firebase_db.FirebaseDBModel
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.new_shop.ShopPagerAdapter
import by.dorrinix.catalog.start.AppScreens
import java.net.URL
import org.json.JSONObject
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
        val first = json("https://api.catalog.example/shop.api/shops/1/positions?order=rating:desc").getJSONArray("positions")
            .getJSONObject(0).getString("name")
        val shop = open<ShopActivity>(ShopActivity.createIntent(app, 1L, ShopPagerAdapter.PageType.PAGE_PRODUCTS)) {
            first in texts(it)
        }
        val shown = texts(shop)
        assertTrue("shop page shows $title and $first: $shown", title in shown && first in shown)
    }
}
