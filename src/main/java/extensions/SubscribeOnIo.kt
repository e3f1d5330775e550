package extensions

import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import io.reactivex.Observable

/**
 * Runs the subscription on the provider's io scheduler.
 */
fun <T> Observable<T>.subscribeOnIo(schedulers: SchedulerProviderV2): Observable<T> =
    subscribeOn(schedulers.ioScheduler())
