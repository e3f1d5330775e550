package rxutil

import app.rx.SchedulerProvider
import io.reactivex.Observable
import timber.log.Timber

/**
 * Subscribes source on the io scheduler of the given provider and logs the errors it ends with.
 */
fun <T> subscribeOnAndLog(scheduler: SchedulerProvider, source: Observable<T>): Observable<T> =
    subscribeOnIo(scheduler, source).doOnError { Timber.e(it) }
