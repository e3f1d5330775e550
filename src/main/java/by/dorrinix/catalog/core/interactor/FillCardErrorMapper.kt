/*
 * Converts a failure of the saved-card transfer into an error Observable. It is typed Any so that
 * FillCardInteractor can cast it for onErrorResumeNext. An HTTP 409 body is read through
 * errorTransformer and gson into a ConflictException that carries the server's errorDetail. Any
 * other error goes through errorTransformer.transformException.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.ConflictException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.UserTellenixException

import io.reactivex.Observable
import io.reactivex.functions.Function

import retrofit2.HttpException

class FillCardErrorMapper(
        private val interactor: FillCardInteractor
) : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any {
        return when {
            // 409 Conflict carries a UserTellenixException body
            error is HttpException && error.code() == 409 -> {
                // getResponseString runs outside the try, so a failure there escapes apply instead
                // of falling back.
                val responseBody = interactor.errorTransformer.getResponseString(error)
                try {
                    val fillError = interactor.gson.fromJson(responseBody, UserTellenixException::class.java)
                    Observable.error<Any>(ConflictException(fillError.errorDetail))
                } catch (ignore: Exception) {
                    // A body that cannot be parsed leaves the raw HttpException as the error,
                    // untransformed.
                    Observable.error<Any>(error)
                }
            }
            else -> Observable.error<Any>(interactor.errorTransformer.transformException(error))
        }
    }
}
