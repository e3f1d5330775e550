/*
 * Supplies the RxJava schedulers through open methods so subclasses can swap them; ui() and io()
 * delegate to those open methods, so overrides carry through.
 */
package by.dorrinix.catalog.core.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class SchedulerProviderV2 {

    open fun computationScheduler(): Scheduler = Schedulers.computation()
    open fun ioScheduler(): Scheduler = Schedulers.io()
    open fun mainThreadScheduler(): Scheduler = AndroidSchedulers.mainThread()
    open fun ui(): Scheduler = mainThreadScheduler()

    /** The short names the presenters call. */
    fun io(): Scheduler = ioScheduler()

}
