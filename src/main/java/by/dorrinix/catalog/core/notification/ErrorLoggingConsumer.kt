/*
 * Logs each error through Timber at debug level, and the input must be a Throwable.
 */
package by.dorrinix.catalog.core.notification

import io.reactivex.functions.Consumer

import timber.log.Timber

object ErrorLoggingConsumer : Consumer<Any> {

    override fun accept(throwable: Any) {
        Timber.d((throwable as Throwable))
    }
}
