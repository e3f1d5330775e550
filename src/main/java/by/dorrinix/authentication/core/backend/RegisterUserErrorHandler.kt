/*
 * Logs whatever responseParser.transform extracts as HttpErrors from the failure, then always
 * throws: a BackendException with the first error if one was found, otherwise the original cause.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.exception.BackendException
import logging.Logger

suspend fun BackendRepository.RegisterUserErrorHandler(cause: Throwable) {
    val errors = responseParser.transform(cause, HttpErrors::class.java)
    Logger.errorLogger.log("Error = $errors")
    if (errors != null) {
        throw BackendException(errors.firstError())
    }
    throw cause
}
