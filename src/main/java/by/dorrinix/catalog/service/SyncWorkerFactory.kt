/*
 * Creates the cart and bookmarks sync workers by matching the requested class name against their
 * fully qualified names, giving each the synchronizer it needs. Any other name yields null, so
 * DelegatingWorkerFactory moves on to its next factory.
 */
package by.dorrinix.catalog.service

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer

class SyncWorkerFactory(
    private val cartSynchronizer: CartSynchronizer,
    private val bookmarksSynchronizer: BookmarksSynchronizer
) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        return when (workerClassName) {
            CartSyncService::class.java.name -> CartSyncService(appContext, workerParameters, cartSynchronizer)
            BookmarksSyncService::class.java.name -> BookmarksSyncService(appContext, workerParameters, bookmarksSynchronizer)
            else -> null
        }
    }
}
