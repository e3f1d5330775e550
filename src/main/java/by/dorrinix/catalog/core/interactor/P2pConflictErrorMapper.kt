package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.ConflictException
import api.errors.ApiProblem
import retrofit2.HttpException
import io.reactivex.Observable as o_2

class P2pConflictErrorMapper(private val p2pInteractor: P2pInteractor) : (Throwable) -> o_2<*> {
    override fun invoke(error: Throwable): o_2<*> {
        // Only HTTP 409 bodies are parsed, into a ConflictException carrying the problem detail.
        if (error is HttpException && error.code() == 409) {
            val responseString = p2pInteractor.errorTransformer.getResponseString(error)
            try {
                val apiProblem = p2pInteractor.gson.fromJson(responseString, ApiProblem::class.java) as ApiProblem
                return o_2.error<Any>(ConflictException(apiProblem.detail))
            } catch (parseException: Exception) {
                return o_2.error<Any>(error)
            }

        } else {
            // Other errors go through the auth backend's transformer.
            return o_2.error<Any>(p2pInteractor.errorTransformer.transformException(error))
        }
    }
}
