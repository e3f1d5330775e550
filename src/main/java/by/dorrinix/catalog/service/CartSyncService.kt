/*
 * WorkManager worker that runs one cart sync, calling observeSync with null and blocking until the
 * first emission. Any RuntimeException, including one thrown when the stream completes empty, is
 * logged and the work ends as failed.
 */
package by.dorrinix.catalog.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import logging.Logger

class CartSyncService(
    context: Context, workerParameters: WorkerParameters,
    private val cartSynchronizer: CartSynchronizer
) : Worker(context, workerParameters) {

    override fun doWork(): Result = try {
        cartSynchronizer.observeSync(null).blockingFirst()
        Result.success()
    } catch (e: RuntimeException) {
        Logger.tree.e(e)
        Result.failure()
    }

}
