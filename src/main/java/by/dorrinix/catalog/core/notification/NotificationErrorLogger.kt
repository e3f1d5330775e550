/*
 * Error callback that passes any Throwable to Timber at error level.
 */
package by.dorrinix.catalog.core.notification

import timber.log.Timber

object NotificationErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
