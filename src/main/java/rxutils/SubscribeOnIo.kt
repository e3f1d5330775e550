package rxutils

import app.rx.SchedulerProvider
import io.reactivex.Observable

/**
 * Subscribes [source] on this provider's io scheduler.
 */
fun <T> SchedulerProvider.subscribeOnIo(source: Observable<T>): Observable<T> =
    source.subscribeOn(io())

/**
 * Subscribes this observable on the io scheduler of [scheduler].
 */
fun <T> Observable<T>.subscribeOnIo(scheduler: SchedulerProvider): Observable<T> =
    subscribeOn(scheduler.io())
