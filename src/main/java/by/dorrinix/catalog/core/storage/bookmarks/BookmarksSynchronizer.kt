/*
 * Fetches the user's bookmarked products from the backend using the account's access token,
 * reduces them to their keys and saves them through BookmarksStorage. startSync lets only one
 * fetch run at a time through the idle flag. Its save or error handler resets idle and emits true
 * or false on syncSubject. observeSync starts a sync lazily on subscription, and the companion
 * queues BookmarksSyncService as unique WorkManager work.
 */
package by.dorrinix.catalog.core.storage.bookmarks

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.entity.product.ProductsResult
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.service.BookmarksSyncService
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import java.util.concurrent.Callable
import logging.Logger
import io.reactivex.Observable
import rx.RxExtensions
import io.reactivex.android.schedulers.AndroidSchedulers
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import androidx.work.WorkManager

class BookmarksSynchronizer(
    val backendClient: BackendClient,
    val context: Context,
    val schedulers: SchedulerProviderV2,
    val accountModel: AccountModel
) {
    val syncSubject = PublishSubject.create<Boolean>()
    /**
     * False from the start of a fetch until its save or error handler runs; startSync calls made
     * in between return at once.
     */
    var idle = true

    fun startSync() {
        if (!idle) return

        idle = false
        val bookmarksStorage = BookmarksStorage(context)
        backendClient.run {
            // The token request runs first and its value feeds the bookmarked products request;
            // the result becomes a list of keys.
            val bookmarkKeys = accountModel.accessToken()
                .flatMap { getBookmarkedProducts(it) }
                .map(ProductKeyMapper())
            // The handlers run on the main thread, where idle and syncSubject are updated.
            RxExtensions.applySchedulers(schedulers, bookmarkKeys)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    BookmarksSaveAction(
                        bookmarksStorage,
                        this@BookmarksSynchronizer
                    ),
                    {
                        Logger.error(it)
                        // Resetting idle lets a later startSync retry.
                        idle = true
                        syncSubject.onNext(false)
                    },
                )
        }
    }

    fun observeSync(): Observable<Boolean> {
        // Subscribing runs startSync via SyncTask and emits true at once; the real outcome arrives
        // only on syncSubject.
        return RxExtensions.requireResult(
            RxExtensions.applySchedulers(schedulers, Observable.defer(SyncTask(this))),
            "defer(SyncObservable(thi\u2026bserveOn(schedulers.ui())"
        )
    }

    class BookmarksSaveAction(
        private val bookmarksStorage: BookmarksStorage,
        val synchronizer: BookmarksSynchronizer
    ): (MutableList<String>) -> Unit {
        override fun invoke(urls: MutableList<String>) {
            // Duplicate keys collapse in the set, and the save replaces every stored bookmark.
            bookmarksStorage.saveBookmarks(HashSet(urls))
            synchronizer.idle = true
            synchronizer.syncSubject.onNext(true)
        }
    }

    class SyncTask(
        val synchronizer: BookmarksSynchronizer
    ): Callable<Observable<Boolean>> {
        override fun call(): Observable<Boolean> {
            return try {
                synchronizer.startSync()
                Observable.just(true)
            } catch (e: Exception) {
                Logger.error(e)
                Observable.error(e)
            }
        }
    }

    class ProductKeyMapper : Function<ProductsResult, MutableList<String>> {
        /**
         * Products without a key are dropped.
         */
        override fun apply(productsResult: ProductsResult): MutableList<String> =
            productsResult.products.mapNotNull { it.key }.toMutableList()
    }

    companion object BookmarksSyncScheduler {
        fun scheduleSync(context: Context, accountModel: AccountModel) {
            if (!accountModel.isAccountAvailable()) return

            val manager = WorkManager.getInstance(context)

            // Cancelling by the unique name, together with REPLACE below, leaves a single queued
            // sync request.
            manager.cancelUniqueWork(BookmarksSyncService::class.java.name)

            // The work waits for a connected network; charging, battery and storage levels are not
            // required.
            val con = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresCharging(false)
                .setRequiresBatteryNotLow(false)
                .setRequiresStorageNotLow(false)
                .build()

            val sync = OneTimeWorkRequest.Builder(BookmarksSyncService::class.java)
                .setConstraints(con)
                .addTag(BookmarksSyncService::class.java.name)
                .build()

            manager.enqueueUniqueWork(BookmarksSyncService::class.java.name, ExistingWorkPolicy.REPLACE, Collections.singletonList(sync))
        }
    }
}
