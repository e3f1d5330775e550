package by.dorrinix.catalog.screen.buy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.start.AppScreens
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

    private val koin get() = GlobalContext.get()

    private fun token(): String = koin.get<AccountModel>().accessTokenOrError().blockingFirst()

    private fun call(method: String, path: String, body: String? = null): String {
        val request = Request.Builder().url("https://cart.api.catalog.example$path").header("Authorization", "Bearer ${token()}")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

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

    /** Clicks the first clickable view that holds a text view showing [text]. */
    private fun clickOn(activity: Activity, text: String) {
        fun find(view: View): TextView? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView -> view.takeIf { it.text.contains(text) }
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View? = find(activity.window.decorView) ?: throw AssertionError("no view shows $text")
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertTrue("a clickable view holds $text", view != null)
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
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
