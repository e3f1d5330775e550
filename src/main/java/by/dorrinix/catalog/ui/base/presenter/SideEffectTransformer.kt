package by.dorrinix.catalog.ui.base.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource as t_2
import io.reactivex.ObservableTransformer as u_2
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class SideEffectTransformer<T>(
    private val consumerBefore: Consumer<in Disposable>,
    private val actionAfter: Action
) : u_2<T, T> {

    /**
     * actionAfter covers both ends: normal termination and early disposal.
     */
    override fun apply(upstream: Observable<T>): t_2<T> =
        upstream
            .doOnDispose(actionAfter)
            .doOnSubscribe(consumerBefore)
            .doOnTerminate(actionAfter)
}
