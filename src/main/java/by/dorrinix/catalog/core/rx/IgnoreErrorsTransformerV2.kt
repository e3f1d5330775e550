package by.dorrinix.catalog.core.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * Only the first error is swallowed. An error from the resubscribed upstream still reaches
 * downstream.
 */
class IgnoreErrorsTransformerV2<TResult> : ObservableTransformer<TResult, TResult> {
    // On any error, resubscribes to the same upstream instead of propagating it
    override fun apply(upstream: Observable<TResult>): ObservableSource<TResult> =
        upstream.onErrorResumeNext { throwable: Throwable -> upstream }
}
