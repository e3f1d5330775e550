/*
 * Wraps a retrofit HttpException with parsed HttpErrors; the first error becomes message and
 * error, and the HttpException is kept as cause.
 */
package by.dorrinix.authentication.core.exception

import by.dorrinix.authentication.core.backend.HttpErrors
import retrofit2.HttpException

class ValidationException(
    val httpErrorsMessages: HttpErrors?,
    private val httpException: HttpException
) : BackendBaseException(httpErrorsMessages, httpException)
