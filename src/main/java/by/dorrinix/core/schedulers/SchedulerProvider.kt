package by.dorrinix.core.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Allows custom implementation of schedulers for RX.
 */
open class SchedulerProvider {
    /**
     * Open so that subclasses can supply a different scheduler for I/O work.
     */
    open val io: Scheduler
        get() = Schedulers.io()
}
