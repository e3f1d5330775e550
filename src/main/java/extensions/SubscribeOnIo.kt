package extensions

import app.rx.SchedulerProvider
import io.reactivex.Observable

/**
 * Subscribes the stream on the io scheduler of the given provider.
 */
fun <T> Observable<T>.subscribeOnIo(scheduler: SchedulerProvider): Observable<T> =
    subscribeOn(SchedulerProvider.ioScheduler)
