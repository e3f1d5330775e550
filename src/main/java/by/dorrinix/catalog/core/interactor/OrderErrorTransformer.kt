/*
 * Maps order request failures to domain errors. Every branch returns Observable.error, so it suits
 * onErrorResumeNext.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.NotFoundException
import retrofit2.HttpException
import io.reactivex.Observable

class OrderErrorTransformer(private val interactor: TellenixRegistrationInteractor) : Function1<Throwable, Observable<*>> {

    override fun invoke(throwable: Throwable): Observable<*> = when (throwable) {
        is HttpException -> when (throwable.code()) {
            // The exception is built with null, so nothing from the response body is kept.
            404 -> Observable.error<Nothing>(NotFoundException(null))
            // Tries the interactor's own error parsing first. A 400 or 409 for which parseError
            // returns null falls back to transformException like other codes.
            400, 409 -> interactor.parseError(throwable)
                    ?.let { Observable.error<Nothing>(it) }
                    ?: Observable.error<Nothing>(interactor.authenticationBackend.transformException(throwable))
            else -> Observable.error<Nothing>(interactor.authenticationBackend.transformException(throwable))
        }
        else -> Observable.error<Nothing>(interactor.authenticationBackend.transformException(throwable))
    }
}
