/*
 * Observable transformer that runs consumerBefore when a subscription starts. It runs actionAfter
 * when the stream completes, errors or is disposed.
 */
package by.dorrinix.catalog.ui.base.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class SideEffectTransformer<T>(
    private val consumerBefore: Consumer<in Disposable>,
    private val actionAfter: Action
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream
            .doOnDispose(actionAfter)
            .doOnSubscribe(consumerBefore)
            .doOnTerminate(actionAfter)
}
