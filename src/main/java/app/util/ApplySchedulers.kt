package app.util

import app.rx.SchedulerProvider
import io.reactivex.Observable

/**
 * Subscribes this stream on the io scheduler of [schedulers] and delivers its items on their ui
 * scheduler.
 */
fun <T> Observable<T>.applySchedulers(schedulers: SchedulerProvider): Observable<T> =
    subscribeOn(schedulers.io()).observeOn(schedulers.ui())
