package rxlce

import app.rx.SchedulerProvider
import by.dorrinix.core.network.NetworkResult
import io.reactivex.Observable

/**
 * Helpers for loading streams of network results.
 */
object RxLceHelpers {

    /**
     * The results of [source], starting with an empty result typed [type] that stands for "loading"
     * until the first real result arrives. [message] names the call for error reports only.
     */
    fun withProgress(type: Class<*>, source: Observable<NetworkResult<*>>, message: String): Observable<NetworkResult<*>> =
        source.startWith(NetworkResult.Empty<Any>())

    /** Runs the subscription of [source] on the io scheduler. */
    fun <T> applySchedulers(schedulers: SchedulerProvider, source: Observable<T>): Observable<T> =
        source.subscribeOn(schedulers.io())
}
