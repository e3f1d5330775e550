package by.dorrinix.catalog.screen.account

import android.provider.Settings
import by.dorrinix.authentication.OnlinerAccountManager
import org.junit.After
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import by.dorrinix.catalog.service.BookmarksSyncService
import java.util.UUID
import java.util.concurrent.Executors
import android.view.View
import java.net.URL
import org.json.JSONObject
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.authentication.feature.social.AbstractSocialLoginActivity
import by.dorrinix.catalog.screen.orders.OrdersActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import android.widget.ViewAnimator
import by.dorrinix.authentication.feature.signIn
import by.dorrinix.catalog.R
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.start.AppScreens
import com.google.android.material.navigation.NavigationView
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import by.dorrinix.catalog.core.backend.api.CatalogApi
import by.dorrinix.catalog.core.backend.entity.product.ProductKeys
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Jobs of the signed-in user outside the sign-in screens: drawer header, background sync. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AccountJobsTest : AppScreens() {


    @Test
    fun drawerHeaderShowsTheSignedInUserAndSignsOut() {
        val login = signIn(this)
        val home = open<MainScreenActivity>(MainScreenActivity.createIntent(login))
        val header = home.findViewById<NavigationView>(R.id.navigation).getHeaderView(0)
        val animator = header.findViewById<ViewAnimator>(R.id.animator_header)
        assertEquals(R.id.container_with_user, animator.currentView.id)
        assertEquals("tester", header.findViewById<TextView>(R.id.text_username).text.toString())
        // The header is tall enough for its sign-out button.
        assertTrue(header.findViewById<View>(R.id.button_exit).height > 0)

        // The header's sign-out button removes the account and shows the sign-in block again.
        // Sign-out tells the backend which device signs out by its ANDROID_ID, which every device has.
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        header.findViewById<View>(R.id.button_exit).performClick()
        val accounts = GlobalContext.get().get<AccountModel>()
        settle(home) { !accounts.isAccountAvailable() }
        assertFalse(accounts.isAccountAvailable())
        assertEquals(R.id.container_without_user, animator.currentView.id)
    }

    /** Signs out with the drawer header's exit button and waits until no account is current. */
    private fun signOut(home: MainScreenActivity) {
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        home.findViewById<NavigationView>(R.id.navigation).getHeaderView(0).findViewById<View>(R.id.button_exit).performClick()
        val accounts = GlobalContext.get().get<AccountModel>()
        settle(home) { !accounts.isAccountAvailable() }
    }

    /** On the sign-in screen the app started, types the stand-in user's login and password and logs in. */
    private fun signInOn(login: Intent, name: String = "tester", password: String = "test-password-1") {
        val screen = open<AbstractSocialLoginActivity>(login)
        screen.findViewById<EditText>(R.id.login).setText(name)
        screen.findViewById<EditText>(R.id.password).setText(password)
        screen.findViewById<View>(R.id.makeLogin).performClick()
        val accounts = GlobalContext.get().get<AccountModel>()
        settle(screen) { screen.isFinishing && accounts.isAccountAvailable() }
    }

    /** Opens the drawer with the toolbar's navigation button, as a user does to see the header. */
    private fun openDrawer(home: MainScreenActivity) {
        val toolbar = home.findViewById<ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        settle(home) { it.findViewById<DrawerLayout>(R.id.drawer_navigation).isDrawerOpen(GravityCompat.START) }
    }

    @Test
    fun signsInAgainFromTheOrdersListAfterSigningOut() {
        val login = signIn(this)
        val app = login.application
        val key = anOrder("101-1", 11, """{"type": "cash"}""")
        try {
            val home = open<MainScreenActivity>(MainScreenActivity.createIntent(login))
            signOut(home)

            // The orders list asks the signed-out user to sign in; once signed in again, it shows the user's orders.
            val list = open<OrdersActivity>(Intent(app, OrdersActivity::class.java))
            val next = shadowOf(app).nextStartedActivity
            assertTrue("the list opens the sign-in screen: $next", AbstractSocialLoginActivity::class.java.isAssignableFrom(Class.forName(next!!.component!!.className)))
            signInOn(next)
            settle(list) { texts(it).any { t -> key in t } }
            assertTrue("the list shows order $key: ${texts(list)}", texts(list).any { key in it })

            // Back on the home screen, the drawer's header names the account again.
            list.onBackPressedDispatcher.onBackPressed()
            openDrawer(home)
            val header = home.findViewById<NavigationView>(R.id.navigation).getHeaderView(0)
            assertEquals(R.id.container_with_user, header.findViewById<ViewAnimator>(R.id.animator_header).currentView.id)
            assertEquals("tester", header.findViewById<TextView>(R.id.text_username).text.toString())
        } finally {
            if (GlobalContext.get().get<AccountModel>().isAccountAvailable()) cancelAndDrop(key)
        }
    }

    @Test
    fun ordersListDrawerNamesTheAccountSignedInAgainFromItsHeader() {
        val login = signIn(this)
        val screen = Robolectric.buildActivity(OrdersActivity::class.java, Intent(login.application, OrdersActivity::class.java)).setup()
        val list = screen.get()
        settle(list) { true }
        // The user swipes the drawer open over the list, signs out with its header's exit button and signs in again
        // with its sign-in button as another account; the sign-in screen covers the list until it is done.
        list.findViewById<DrawerLayout>(R.id.drawer_navigation).openDrawer(GravityCompat.START, false)
        val header = list.findViewById<NavigationView>(R.id.navigation).getHeaderView(0)
        Settings.Secure.putString(list.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        header.findViewById<View>(R.id.button_exit).performClick()
        settle(list) { !GlobalContext.get().get<AccountModel>().isAccountAvailable() }
        header.findViewById<View>(R.id.button_authenticate).performClick()
        val next = shadowOf(list.application).nextStartedActivity!!
        screen.pause().stop()
        signInOn(next, "seller", "seller-password-2")
        screen.restart().resume()
        settle(list) { true }
        // Back on the list, the still open drawer's header names the account now signed in.
        assertEquals(R.id.container_with_user, header.findViewById<ViewAnimator>(R.id.animator_header).currentView.id)
        assertEquals("seller", header.findViewById<TextView>(R.id.text_username).text.toString())
    }

    /** The home screen's catalogue row (the stand-in's schemas widget "Каталог"). */
    private fun catalogueRow(home: MainScreenActivity): RecyclerView =
        home.findViewById<RecyclerView>(R.id.recycler).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { "Каталог" in texts(it) }.findViewById(R.id.images)
        }

    @Test
    fun homeScreenStaysUpAfterASignOutAndASignIn() {
        val login = signIn(this)
        val home = open<MainScreenActivity>(MainScreenActivity.createIntent(login))
        // The stand-in's schemas widget: one link a category.
        val widgets = JSONObject(URL("https://catalog.api.catalog.example/pages/main?version=2").readText()).getJSONArray("widgets")
        val links = (0 until widgets.length()).map { widgets.getJSONObject(it) }.first { it.getString("type") == "schemas" }
            .getJSONArray("elements").length()
        assertEquals(links, catalogueRow(home).adapter!!.itemCount)
        // The sign-out reloads the home screen's widgets; it lays them out again and stays up.
        signOut(home)
        settle(home) { true }
        assertShows(home, "Каталог", "Популярное")
        assertEquals(links, catalogueRow(home).adapter!!.itemCount)

        // Signed in again from the drawer's header, the home screen reloads once more and stays up.
        home.findViewById<NavigationView>(R.id.navigation).getHeaderView(0).findViewById<View>(R.id.button_authenticate).performClick()
        signInOn(shadowOf(home.application).nextStartedActivity!!)
        settle(home) { true }
        assertShows(home, "Каталог")
        assertEquals(links, catalogueRow(home).adapter!!.itemCount)
        openDrawer(home)
        assertEquals("tester", home.findViewById<TextView>(R.id.text_username).text.toString())
    }

    @Test
    fun backgroundSyncBringsTheBookmarksTheBackendHolds() {
        val login = signIn(this)
        val app = login.application
        val accounts = GlobalContext.get().get<AccountModel>()
        // Another device bookmarks a product: the stand-in holds it, this device does not yet.
        val token = "Bearer " + accounts.accessToken().blockingFirst()
        GlobalContext.get().get<CatalogApi>().createBookmarkedProducts(token, ProductKeys(listOf("kavio-k3"))).blockingFirst()
        val storage = BookmarksStorage(app)
        storage.saveBookmarks(mutableSetOf())

        // The sync worker, made by the worker factory the application hands WorkManager, as
        // WorkManager runs it when the app starts (the queueing itself is WorkManager's).
        val factory = GlobalContext.get().get<Configuration>().workerFactory
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), factory,
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } }
        )
        val worker = factory.createWorkerWithDefaultFallback(app, BookmarksSyncService::class.java.name, params) as Worker
        // WorkManager runs it on a background thread; its result comes back on the main thread.
        val result = Executors.newSingleThreadExecutor().submit<ListenableWorker.Result> { worker.doWork() }
        settle(login) { result.isDone && "kavio-k3" in storage.getBookmarks() }
        assertEquals(ListenableWorker.Result.success(), result.get())
        assertTrue(storage.getBookmarks().toString(), "kavio-k3" in storage.getBookmarks())
    }
}
