/*
 * Maps a failure of the new-card transfer to an error Observable, with the same steps as
 * FillCardErrorMapper. It is typed Any so that FillCardInteractor casts it before resuming with
 * it. Every branch yields an error, so the stream never recovers here.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.exception.ConflictException
import by.dorrinix.catalog.screen.tellenix.create.exceptions.UserTellenixException

import io.reactivex.Observable
import io.reactivex.functions.Function

import retrofit2.HttpException

class FillCardNewErrorMapper(
        private val interactor: FillCardInteractor
) : Function<Throwable, Any> {

    override fun apply(error: Throwable): Any {
        return when {
            // 409 Conflict carries a UserTellenixException body
            error is HttpException && error.code() == 409 -> {
                // The 409 body is parsed into UserTellenixException; any other status skips parsing
                // and goes to transformException.
                val responseBody = interactor.errorTransformer.getResponseString(error)
                try {
                    val fillError = interactor.gson.fromJson(responseBody, UserTellenixException::class.java)
                    // Only errorDetail is carried over into the ConflictException, and other
                    // fields of the parsed body are dropped.
                    Observable.error<Any>(ConflictException(fillError.errorDetail))
                } catch (ignore: Exception) {
                    // An unreadable body keeps the original HttpException, with its 409 status,
                    // instead of a ConflictException.
                    Observable.error<Any>(error)
                }
            }
            else -> Observable.error<Any>(interactor.errorTransformer.transformException(error))
        }
    }
}
