package by.dorrinix.catalog.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.screen.main.MainScreenActivity
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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
class AppStartTest {

    private val out = File("target/start")

    // The application starts Koin and names a second Firebase app once per process; Robolectric
    // makes a new application for each test in the same JVM.
    @After
    fun stopGraphs() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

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
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            screens += activity
            settle(activity, settled)
            record(activity, screens.size)
            intent = shadowOf(app).nextStartedActivity
        }
        return screens
    }

    /**
     * Runs the main looper (with its clock) while the app's background threads answer, until
     * [settled] holds and either the screen has started another one or its tree has not changed
     * for a second, or 30 seconds have passed.
     */
    private fun settle(activity: Activity, settled: (Activity) -> Boolean) {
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

    private fun record(activity: Activity, index: Int) {
        val name = "%02d-%s".format(index, activity.javaClass.simpleName)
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
        FileOutputStream(File(out, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$name.txt").writeText(tree(root))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tree(view: View, depth: Int = 0): String {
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
