package rxutil

import app.rx.SchedulerProvider
import by.dorrinix.core.network.NetworkResult
import io.reactivex.Observable

/**
 * Stream helpers of the ad screens' network calls.
 */
object ObservableExtensions {

    /**
     * The results of [source], led by a progress result typed [type]. [description] names the stream
     * for error reports only.
     */
    fun startWithProgress(type: Class<*>, source: Observable<*>, description: String): Observable<NetworkResult<*>> =
        source.cast(NetworkResult::class.java).startWith(NetworkResult.Progress<Any>(type))

    /** [value] itself; a null [value] throws, naming the [expression] that gave it. */
    fun <T> requireNotNullExpression(value: T?, expression: String): T =
        value ?: throw NullPointerException("$expression must not be null")

    /** Subscribes [source] on the io scheduler and delivers its items on the main thread. */
    fun <T> applySchedulers(schedulers: SchedulerProvider, source: Observable<T>): Observable<T> =
        source.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
}
