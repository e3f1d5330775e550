/*
 * Maps a registration error to an Observable that only signals an error. The interactor first
 * tries to parse HTTP 404 and 409 responses. Everything else goes through the authentication
 * backend's exception transformation.
 */
package by.dorrinix.catalog.core.interactor

import retrofit2.HttpException
import io.reactivex.Observable

class TellenixRegistrationErrorMapper(private val interactor: TellenixRegistrationInteractor) : ((Throwable) -> Observable<*>) {
    override fun invoke(error: Throwable): Observable<*> {
        return if (error is HttpException && (error.code() == 404 || error.code() == 409)) {
            val parsed = interactor.parseError(error)

            // A null parse falls back to the same transformation as any other error, so every path
            // ends in Observable.error.
            return if (parsed != null) {
                Observable.error<String>(parsed)
            } else {
                transformException(interactor, error)
            }
        } else {
            transformException(interactor, error)
        }
    }

    private fun transformException(interactor: TellenixRegistrationInteractor, e: Throwable): Observable<String> {
        return Observable.error<String>(interactor.authenticationBackend.transformException(e))
    }
}
