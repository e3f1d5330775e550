/*
 * Lets any Observable, Single or Flowable pass its terminal error through
 * ErrorsHandlerTransformer. Items emitted before the error still pass through. The stream still
 * ends in an error; only the error's type changes.
 */
@file:JvmName("ErrorsHandlerTransformerKt")

package by.dorrinix.catalog.core.backend.error

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Observable<T>.transformError(errorTransformer: ErrorsHandlerTransformer): Observable<T> = onErrorResumeNext { throwable : Throwable ->
	Observable.error<T>(errorTransformer.transformException(throwable))
}

fun <T> Single<T>.transformError(errorTransformer: ErrorsHandlerTransformer): Single<T> = onErrorResumeNext { throwable ->
	Single.error<T>(errorTransformer.transformException(throwable))
}

fun <T> Flowable<T>.transformError(errorTransformer: ErrorsHandlerTransformer): Flowable<T> = onErrorResumeNext { throwable : Throwable ->
	Flowable.error<T>(errorTransformer.transformException(throwable))
}
