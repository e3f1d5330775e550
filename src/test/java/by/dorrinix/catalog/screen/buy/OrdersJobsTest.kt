package by.dorrinix.catalog.screen.buy

import android.content.Intent
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.start.AppScreens
import kotlinx.coroutines.flow.first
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

/** Orders (J28): the list and an order's info screen, run through the app's screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class OrdersJobsTest : AppScreens() {

    /** The user's first order on the stand-in; places one (pickup, cash) for Техномир's N5 when there is none. */
    private fun anOrder(): JSONObject {
        val orders = JSONObject(call("GET", "/orders")).getJSONArray("orders")
        if (orders.length() > 0) return orders.getJSONObject(0)
        call("POST", "/positions", """{"position_id": "101-1", "quantity": 1}""")
        call("DELETE", "/checkout-flow-state")
        call("PATCH", "/checkout-flow-state", """{"positions": [{"position_id": "101-1"}], "delivery_type": "pickup_point",
            "pickup_point": {"id": 11}, "payment": {"type": "cash"}}""")
        return JSONObject(call("POST", "/orders", ""))
    }

    @Test
    fun opensAnOrdersInfoFromTheListAndShowsTheOrder() {
        signIn()
        val order = anOrder()
        val key = order.getString("key")
        val app = RuntimeEnvironment.getApplication()
        val list = open<OrdersActivity>(Intent(app, OrdersActivity::class.java)) { texts(it).any { t -> t.contains(key) } }
        clickOn(list, key)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(OrderInfoActivity::class.java.name, next?.component?.className)

        // The info screen the tap starts loads the order from the stand-in and shows its product.
        val info = open<OrderInfoActivity>(next!!) { texts(it).any { t -> t.contains("Nordel N5") } }
        val shown = texts(info)
        // The stand-in's order: Техномир's N5 at 899.00, the order's total too, with its checkpoints.
        assertTrue("order info shows the N5 of order $key: $shown\n${tree(info.window.decorView)}",
            shown.any { it.contains(key) } && shown.contains("Nordel N5 8GB/128GB") && shown.any { it.contains("899,00") })
    }
}
