package by.dorrinix.catalog.core.backend

import by.dorrinix.core.network.IErrorTransformer
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Replaces a failure of the given source with the error the transformer maps it to; values pass
 * through unchanged.
 */
object RxErrorTransforms {

    @JvmStatic
    fun <T> transformObservable(source: Observable<T>, errorTransformer: IErrorTransformer): Observable<T> =
        source.onErrorResumeNext { error: Throwable ->
            Observable.error(errorTransformer.transformException(error))
        }

    @JvmStatic
    fun <T> transformSingle(source: Single<T>, errorTransformer: IErrorTransformer): Single<T> =
        source.onErrorResumeNext { error: Throwable ->
            Single.error(errorTransformer.transformException(error))
        }
}
