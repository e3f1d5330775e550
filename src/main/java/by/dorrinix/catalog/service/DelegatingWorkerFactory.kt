/*
 * WorkerFactory that asks its delegate factories in list order and returns the first non-null
 * worker. When none matches, it returns null, and WorkManager then falls back to its default
 * reflection-based creation. The list starts with one SyncWorkerFactory holding the cart and
 * bookmarks synchronizers. Being a CopyOnWriteArrayList, it can take new factories while another
 * thread iterates it.
 */
package by.dorrinix.catalog.service

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import java.util.concurrent.CopyOnWriteArrayList

class DelegatingWorkerFactory(
    cartSynchronizer: CartSynchronizer,
    bookmarksSynchronizer: BookmarksSynchronizer
) : WorkerFactory() {

    val factories: CopyOnWriteArrayList<WorkerFactory>

    init {
        factories = CopyOnWriteArrayList()
        factories.add(SyncWorkerFactory(cartSynchronizer, bookmarksSynchronizer))
    }

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        for (factory in factories) {
            try {
                val worker = factory.createWorker(appContext, workerClassName, workerParameters)
                if (worker != null) {
                    return worker
                }
            } catch (throwable: Throwable) {
                // An exception from a delegate is logged with the class name and rethrown, so
                // later factories are not tried.
                Logger.get().error(TAG, "Unable to instantiate a ListenableWorker ($workerClassName)", throwable)
                throw throwable
            }
        }
        return null
    }

    companion object {

        val TAG = Logger.tagWithPrefix("DelegatingWkrFctry")
    }

}
