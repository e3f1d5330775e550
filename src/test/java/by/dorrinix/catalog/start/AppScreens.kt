package by.dorrinix.catalog.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.authentication.OnlinerAccountManager
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.order_info.OrderInfoActivity
import com.google.firebase.FirebaseApp
import eventbus.EventBus
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the tests that run the application the manifest names (Koin, Dagger, Firebase) against
 * the backend stand-in, and open its screens as the app opens them.
 */
abstract class AppScreens {

    companion object {
        /**
         * A device always has a default uncaught-exception handler under the one Crashlytics installs; the test JVM
         * has none, and Crashlytics' handler then fails with a NullPointerException in place of the app's crash. This
         * one passes the crash on, so a test fails with the app's own exception.
         */
        @JvmStatic
        @BeforeClass
        fun defaultUncaughtExceptionHandler() {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        }
    }

    /** A device has a screen brightness setting (the full-screen image and QR screens read it); Robolectric's has none. */
    @Before
    fun screenBrightness() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
    }

    // The application starts Koin, names a second Firebase app and keeps its account manager in a
    // static field once per process; Robolectric makes a new application for each test in the same JVM.
    @After
    fun stopGraphs() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        OnlinerAccountManager.instance = null
        // Material's snackbar queue is static too: a snackbar left showing on a page that is never drawn again
        // would hold every later test's snackbar.
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
        // The app's event bus is static as well: the screens a test leaves open keep listening on it, and would take
        // a later test's events (an order's or a payment's socket event) on a screen of an application that is gone.
        @Suppress("UNCHECKED_CAST")
        (PublishSubject::class.java.getDeclaredField("subscribers").apply { isAccessible = true }
            .get(EventBus.publisher) as AtomicReference<Array<Disposable>>).get().forEach(Disposable::dispose)
    }

    /** Creates, starts and resumes the activity the intent names, then waits as [settle] does. */
    fun <T : Activity> open(intent: Intent, settled: (T) -> Boolean = { true }): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle(activity, settled)
        return activity
    }

    /**
     * Runs the main looper (with its clock) while the app's background threads answer, until
     * [settled] holds and either the screen has started another one or its tree has not changed
     * for a second, or 30 seconds have passed.
     */
    fun <T : Activity> settle(activity: T, settled: (T) -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        var last = ""
        var quietSince = System.currentTimeMillis()
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            if (shadowOf(activity.application).peekNextStartedActivity() != null && settled(activity)) return
            val tree = tree(activity.window.decorView)
            if (tree != last) {
                last = tree
                quietSince = System.currentTimeMillis()
            } else if (settled(activity) && System.currentTimeMillis() - quietSince > 1_000) {
                return
            }
        }
    }

    /** The texts of the visible text views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun shows(activity: Activity, vararg wanted: String) = texts(activity).containsAll(wanted.toList())

    fun assertShows(activity: Activity, vararg wanted: String) {
        val shown = texts(activity)
        assertTrue("${activity.javaClass.simpleName} shows ${wanted.toList()}; it shows $shown\n${tree(activity.window.decorView)}",
            shown.containsAll(wanted.toList()))
    }

    /** Calls the stand-in's cart API as the signed-in user and returns the answer's body. */
    fun call(method: String, path: String, body: String? = null): String {
        val token = GlobalContext.get().get<AccountModel>().accessTokenOrError().blockingFirst()
        val request = Request.Builder().url("https://cart.api.catalog.example$path").header("Authorization", "Bearer $token")
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * Orders one unit of [position] to pickup point [point], paid as [payment] (the checkout state's JSON), through the
     * stand-in's cart API as the signed-in user; gives the order's key.
     */
    fun anOrder(position: String, point: Int, payment: String): String {
        call("POST", "/positions", """{"position_id": "$position", "quantity": 1}""")
        call("DELETE", "/checkout-flow-state")
        call("PATCH", "/checkout-flow-state", """{"positions": [{"position_id": "$position"}], "delivery_type": "pickup_point",
            "pickup_point": {"id": $point}, "payment": $payment}""")
        return JSONObject(call("POST", "/orders", "")).getString("key")
    }

    /** Cancels the test's orders [keys] at the stand-in and deletes the user's cancelled orders. */
    fun cancelAndDrop(vararg keys: String) {
        for (key in keys) call("PATCH", "/orders/$key", """{"status": "user_canceled"}""")
        call("DELETE", "/orders?status=user_canceled")
    }

    /** Scrolls the order's page [info] down a row at a time until it shows [text] or its list ends. */
    fun scrollTo(info: OrderInfoActivity, text: String) = scrollTo(info) { text in it }

    /**
     * Scrolls the order's page [info] from its first row down a row at a time until its texts hold [shown] or its list
     * ends, so wherever its list stood; gives whether they held.
     */
    fun scrollTo(info: OrderInfoActivity, shown: (List<String>) -> Boolean): Boolean {
        var row = 0
        while (!shown(texts(info)) && row < info.recycler.adapter!!.itemCount) {
            info.recycler.scrollToPosition(row++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return shown(texts(info))
    }

    /** Scrolls [list] to its row [position] (counted from its end when negative) and lets it lay out. */
    fun scrollList(list: RecyclerView, position: Int) {
        list.scrollToPosition(if (position < 0) list.adapter!!.itemCount + position else position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Posts [body] to the stand-in's test control [path] (a test's own call); gives the answer's status code. */
    fun testControl(path: String, body: String): Int = OkHttpClient().newCall(Request.Builder().url("https://localhost/__test/$path")
        .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.code }

    /** The visible text views showing [text], in layout order. */
    private fun textViews(view: View, text: String): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.takeIf { it.text.contains(text) })
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Clicks the clickable view that holds the [index]-th (from the end when negative) text view showing [text]. */
    fun clickOn(activity: Activity, text: String, index: Int = 0) {
        val all = textViews(activity.window.decorView, text)
        assertTrue("a view shows $text", all.isNotEmpty())
        var view: View? = all[if (index < 0) all.size + index else index]
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertTrue("a clickable view holds $text", view != null)
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger's tap on the middle of the one link in [row]'s text, the main looper run after it. */
    fun tapLink(row: TextView) {
        val at = (row.text as android.text.Spanned).let { it.getSpanStart(it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java).single()) + 4 }
        val x = row.totalPaddingLeft + row.layout.getPrimaryHorizontal(at)
        val y = row.totalPaddingTop + row.layout.getLineBaseline(row.layout.getLineForOffset(at)) - 1f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper (the app's UI hops) until [done] holds, at most 30 seconds. */
    fun pump(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /**
     * Draws the activity's window into a bitmap as a device draws it (the test class needs
     * @GraphicsMode(NATIVE)); the views' onDraw runs here, so a cast or a null in it throws.
     */
    fun draw(activity: Activity): Bitmap {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) {
            val metrics = activity.resources.displayMetrics
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    /** The view tree as text: class, id, text, visibility and size, one view a line. */
    fun tree(view: View, depth: Int = 0): String {
        val line = StringBuilder("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.onSuccess { line.append(" @id/").append(it) }
        }
        if (view is TextView && view.text.isNotEmpty()) line.append(" \"").append(view.text).append('"')
        if (view.visibility != View.VISIBLE) line.append(if (view.visibility == View.GONE) " gone" else " invisible")
        line.append(" ").append(view.width).append('x').append(view.height).append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) line.append(tree(view.getChildAt(i), depth + 1))
        }
        return line.toString()
    }
}
