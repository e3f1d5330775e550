package by.dorrinix.catalog.core.backend

import by.dorrinix.core.network.ExceptionTransformer
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Replaces a failure of the given source with the error the transformer maps it to; values pass
 * through unchanged. The models call these with their HttpErrorTransformer.
 */
object RxErrorTransforms {

    @JvmStatic
    fun <T> transformObservable(source: Observable<T>, errorTransformer: ExceptionTransformer): Observable<T> =
        source.onErrorResumeNext { error: Throwable ->
            Observable.error(errorTransformer.transformException(error))
        }

    @JvmStatic
    fun <T> transformSingle(source: Single<T>, errorTransformer: ExceptionTransformer): Single<T> =
        source.onErrorResumeNext { error: Throwable ->
            Single.error(errorTransformer.transformException(error))
        }

    @JvmStatic
    fun <T> Observable<T>.applyErrorTransformer(errorTransformer: ExceptionTransformer): Observable<T> =
        transformObservable(this, errorTransformer)

    @JvmStatic
    fun <T> Single<T>.applyErrorTransformerSingle(errorTransformer: ExceptionTransformer): Single<T> =
        transformSingle(this, errorTransformer)
}
