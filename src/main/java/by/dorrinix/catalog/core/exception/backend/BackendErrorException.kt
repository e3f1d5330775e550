/*
 * Pairs a Retrofit HttpException, kept as the cause, with its parsed error body, which may be
 * null.
 */
package by.dorrinix.catalog.core.exception.backend

import by.dorrinix.authentication.core.backend.HttpErrors
import retrofit2.HttpException

class BackendErrorException(
    val httpErrorsMessages: HttpErrors?,
    val httpException: HttpException
) : RuntimeException(httpException)
