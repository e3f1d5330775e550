package lce

import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.core.network.NetworkResult
import io.reactivex.Observable
import rx.RxExtensions

/**
 * The stream helpers of the chart's loads: a leading item for the running request and the usual
 * scheduler pair.
 */
object LceSupport {

    /**
     * Emits an Empty result (the request is running) before the results of [source]; [message]
     * names the chain in the null check's text.
     */
    fun <T> startWithProgress(type: Class<T>, source: Observable<NetworkResult<T>>?, message: String): Observable<NetworkResult<T>> =
        RxExtensions.requireResult(source, message).startWith(NetworkResult.Empty(type))

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    fun <T : Any> withSchedulers(schedulers: SchedulerProviderV2, source: Observable<T>): Observable<T> =
        RxExtensions.applySchedulers(schedulers, source)
}
