package app.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * This SchedulerProvider can be used for io
 */
object SchedulerProvider {

    /**
     * JvmStatic lets Java call SchedulerProvider.getIoScheduler() directly, without INSTANCE.
     */
    @JvmStatic
    val ioScheduler: Scheduler
        get() = Schedulers.io()

}
