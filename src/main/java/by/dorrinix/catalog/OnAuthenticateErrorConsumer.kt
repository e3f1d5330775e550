/*
 * Logs any error from the post-login user-data sync at debug level through Timber.
 */
package by.dorrinix.catalog

import io.reactivex.functions.Consumer

import timber.log.Timber

object OnAuthenticateErrorConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        val throwable = t as Throwable?
        Timber.d(throwable)
    }
}
