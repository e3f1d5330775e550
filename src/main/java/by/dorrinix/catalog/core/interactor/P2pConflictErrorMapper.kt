/*
 * Never emits items: it only returns Observable.error, picking the replacement error by the
 * failure's type and status, with the FillCardInteractor's Gson and error transformer doing the
 * parsing and translating.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.ConflictException
import api.errors.ApiProblem
import retrofit2.HttpException
import io.reactivex.Observable

class P2pConflictErrorMapper(private val p2pInteractor: FillCardInteractor) : (Throwable) -> Observable<*> {
    override fun invoke(error: Throwable): Observable<*> {
        // Only HTTP 409 bodies are parsed, into a ConflictException carrying the problem detail.
        if (error is HttpException && error.code() == 409) {
            val responseString = p2pInteractor.errorTransformer.getResponseString(error)
            try {
                // Gson gives null for an empty body; the cast then throws inside the try and ends
                // in the catch.
                val apiProblem = p2pInteractor.gson.fromJson(responseString, ApiProblem::class.java) as ApiProblem
                return Observable.error<Any>(ConflictException(apiProblem.detail))
            } catch (parseException: Exception) {
                // An unparsable 409 body passes the original HttpException on untranslated.
                return Observable.error<Any>(error)
            }

        } else {
            // Other errors go through the auth backend's transformer.
            return Observable.error<Any>(p2pInteractor.errorTransformer.transformException(error))
        }
    }
}
