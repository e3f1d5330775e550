package rxutil

import app.rx.SchedulerProvider
import io.reactivex.Observable

/**
 * Subscribes source on the io scheduler of the given provider.
 */
fun <T> subscribeOnIo(scheduler: SchedulerProvider, source: Observable<T>): Observable<T> =
    source.subscribeOn(scheduler.ioScheduler)
