package app.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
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

    fun io(): Scheduler = Schedulers.io()

    /** The main (UI) thread. */
    fun ui(): Scheduler = AndroidSchedulers.mainThread()

    /** For CPU-bound work, such as searching a list. */
    fun computation(): Scheduler = Schedulers.computation()

}
