package lce

import app.rx.SchedulerProvider
import by.dorrinix.core.network.Lce
import io.reactivex.Observable

/**
 * Stream helpers for screens that report a request as Lce states.
 */
object LceExtensions {

    /**
     * The states of [source], led by a Progress of [type].
     */
    fun <T> withProgress(type: Class<T>, source: Observable<Lce<T>>): Observable<Lce<T>> =
        source.startWith(Lce.Progress(type))

    /**
     * [source] subscribed on the io scheduler and observed on the ui one.
     */
    fun <T> applySchedulers(schedulers: SchedulerProvider, source: Observable<T>): Observable<T> =
        source.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
}
