/*
 * WorkManager worker that runs one bookmarks sync, blocking its background thread until the
 * synchronizer's stream emits its first item. Any RuntimeException, including one thrown when the
 * stream completes empty, marks the work as failed.
 */
package by.dorrinix.catalog.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer

class BookmarksSyncService(
    context: Context,
    workerParameters: WorkerParameters,
    private val bookmarksSynchronizer: BookmarksSynchronizer
) : Worker(context, workerParameters) {

    override fun doWork(): Result = try {
        bookmarksSynchronizer.observeSync().blockingFirst()
        Result.success()
    } catch (e: RuntimeException) {
        Result.failure()
    }

}
