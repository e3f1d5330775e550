/*
 * Logs any error at debug level and replaces it with a single true, so the Rx chain continues
 * instead of failing.
 */
package by.dorrinix.catalog.core.storage

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import timber.log.Timber

object SynchronizeErrorMapper : Function<Any, ObservableSource<Boolean>> {
    override fun apply(error: Any): ObservableSource<Boolean> {
        Timber.d(error as Throwable)
        return Observable.just(true)
    }
}
