package by.dorrinix.catalog.screen.order_checkout

import android.app.Activity
import app.delivery.town.TownEntity
import by.dorrinix.catalog.screen.order_checkout.city.SearchCityActivity
import by.dorrinix.catalog.start.AppScreens
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The delivery address jobs (J11), run through the app's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class DeliveryAddressJobsTest : AppScreens() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun picksADeliveryTownFromTheGeoService() {
        // The towns the geo service finds for what the user types, through GeoApi's /towns.
        val town = JSONObject(URL("https://geo.api.catalog.example/towns?name=" + URLEncoder.encode("Гом", "UTF-8")).readText())
            .getJSONArray("towns").getJSONObject(0)
        val name = town.getString("name")
        val screen = open<SearchCityActivity>(SearchCityActivity.createIntent(app, 17030))
        screen.searchCity.setText("Гом")
        settle(screen) { name in texts(it) }
        assertTrue("the search lists $name: ${texts(screen)}", name in texts(screen))
        screen.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(screen) { it.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = shadowOf(screen).resultIntent.getParcelableExtra<TownEntity>("city")
        assertEquals("the screen answers the town it listed", town.getInt("id") to name, picked?.id to picked?.name)
    }
}
