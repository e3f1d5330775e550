package by.dorrinix.catalog.core.backend.model.cart

import by.dorrinix.catalog.core.backend.RxErrorTransforms
import by.dorrinix.core.network.ExceptionTransformer
import io.reactivex.Observable
import io.reactivex.Single

/**
 * CartModel's calls swap an upstream error for the one the given transformer maps it to; values
 * and completion pass through untouched.
 */
fun <T> Observable<T>.transformError(errorTransformer: ExceptionTransformer): Observable<T> =
    RxErrorTransforms.transformObservable(this, errorTransformer)

fun <T> Single<T>.transformError(errorTransformer: ExceptionTransformer): Single<T> =
    RxErrorTransforms.transformSingle(this, errorTransformer)
