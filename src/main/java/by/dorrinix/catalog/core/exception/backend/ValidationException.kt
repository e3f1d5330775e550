/*
 * Carries an HTTP error with its parsed error body, which may be null; every accessor below
 * returns the same httpErrorsMessages value, and the HttpException stays as the cause.
 */
package by.dorrinix.catalog.core.exception.backend

import by.dorrinix.authentication.core.backend.HttpErrors
import retrofit2.HttpException

class ValidationException(
    val httpErrorsMessages: HttpErrors?,
    private val httpException: HttpException
) : RuntimeException(httpException) {
    // The error readers reach the parsed body under these names too.
    val errors: HttpErrors? get() = httpErrorsMessages
    @JvmName("errorsOf") fun getErrors(): HttpErrors? = httpErrorsMessages
    fun errors(): HttpErrors? = httpErrorsMessages
    fun getError(): HttpErrors? = httpErrorsMessages
    fun httpErrors(): HttpErrors? = httpErrorsMessages
}
