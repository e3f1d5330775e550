package by.dorrinix.core.exception

import by.dorrinix.core.backend.HttpErrors
import retrofit2.HttpException

/**
 * Backend failure built from parsed server errors, with the Retrofit HttpException becoming its
 * cause.
 */
class ValidationException(
    val httpErrorsMessages: HttpErrors?,
    private val httpException: HttpException
) : BackendBaseException(httpErrorsMessages, httpException)
