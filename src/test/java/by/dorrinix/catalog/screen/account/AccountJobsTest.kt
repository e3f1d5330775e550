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
