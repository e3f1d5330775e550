package extensions

import app.rx.SchedulerProvider
import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import io.reactivex.Observable

/**
 * Subscribes the stream on the io scheduler of the given provider.
 */
fun <T> Observable<T>.subscribeOnIo(scheduler: SchedulerProvider): Observable<T> =
    subscribeOn(scheduler.ioScheduler)

/**
 * Runs the subscription on the provider's io scheduler.
 */
fun <T> Observable<T>.subscribeOnIo(schedulers: SchedulerProviderV2): Observable<T> =
    subscribeOn(schedulers.ioScheduler())
