/*
 * Builds an RxJava 1 transformer that replaces a stream's error with one of three outcomes.
 * Authentication failures become an AuthenticationExpiredException. Errors that parse into
 * HttpErrors become a BackendException carrying the first error. Anything else is passed on as the
 * original throwable.
 */
package by.dorrinix.catalog.core.backend.error

import by.dorrinix.authentication.core.backend.ErrorTransformer
import by.dorrinix.authentication.core.backend.HttpErrors
import by.dorrinix.authentication.core.exception.BackendException

import rx.Observable

class ErrorsTransformer(private val errorTransformer: ErrorTransformer) {



    fun <T> apply(): Observable.Transformer<T, T> {
        val transformer = { errors: Observable<T> ->
            errors.onErrorResumeNext { throwable: Throwable? ->
                when (throwable) {
                    null -> Observable.error(throwable)
                    else -> when {
                        // The authentication check runs first, so these failures never reach
                        // HttpErrors parsing.
                        CheckForError.isAuthenticationError(throwable) -> Observable.error(AuthenticationExpiredException())
                        else -> {
                            val errors = errorTransformer.transform(throwable, HttpErrors::class.java)
                            when (errors) {
                                // A null result means the throwable could not be parsed, so the
                                // original error goes downstream unchanged.
                                null -> Observable.error(throwable)
                                else -> Observable.error(BackendException(errors.firstError()))
                            }
                        }
                    }
                }
            }
        }
        return Observable.Transformer(transformer)
    }

}
