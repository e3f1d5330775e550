/*
 * Runs one cart synchronization as background work and waits for it to end before returning a
 * result. Any RuntimeException, whether from the sync or from building the result with u_2.a(), is
 * logged and answered with r_2().
 */
package by.dorrinix.catalog.api.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.r_2
import androidx.work.u_2
import by.dorrinix.catalog.api.storage.cart.CartSynchronizer
import logging.Logger

class CartSyncService(
    context: Context,
    params: WorkerParameters,
    private val cartSynchronizer: CartSynchronizer,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        try {
            cartSynchronizer.synchronize(null).join()
        } catch (exception: RuntimeException) {
            Logger.e(exception)
            return r_2()
        }

        return try {
            u_2.a()
        } catch (exception: RuntimeException) {
            Logger.e(exception)
            r_2()
        }
    }
}
