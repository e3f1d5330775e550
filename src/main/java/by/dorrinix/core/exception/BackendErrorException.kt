/*
 * Unchecked wrapper that pairs a parsed error body with a Retrofit HttpException as its cause.
 */
package by.dorrinix.core.exception

import by.dorrinix.core.backend.HttpErrors
import retrofit2.HttpException

class BackendErrorException(
    val httpErrorsMessages: HttpErrors?,
    val httpException: HttpException
) : RuntimeException(httpException)
