/*
 * Observable transformer, applied with compose, that turns a 401 HttpException into
 * AuthenticationExpiredException. Other failures become BackendException when HttpErrorTransformer
 * returns parsed errors, and otherwise pass through unchanged.
 */
package by.dorrinix.catalog.core.backend.error

import by.dorrinix.authentication.core.backend.HttpErrors
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.exception.BackendException

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ErrorsTransformerV2<T>(private val errorTransformer: HttpErrorTransformer) : ObservableTransformer<T, T> {

	override fun apply(upstream: Observable<T>): ObservableSource<T> =
			upstream.onErrorResumeNext { throwable : Throwable ->
				when {
					// Checked first, so a 401 never reaches body parsing.
					CheckForError.isAuthenticationError(throwable) -> Observable.error<T>(AuthenticationExpiredException())
					else -> {
						val errors = errorTransformer.transform(throwable, HttpErrors::class.java)
						if (errors != null) {
							// Only the first error message is passed on; the throwable itself is
							// not handed to BackendException.
							Observable.error<T>(BackendException(errors.firstError()))
						} else {
							Observable.error<T>(throwable)
						}
					}
				}
			}
}
