/*
 * Turns a logout failure into a BackendException carrying the first message of the first field in
 * the decoded validation errors. If the error does not decode, the original throwable is rethrown.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.exception.BackendException

internal class LogoutErrorHandler(private val repository: BackendRepository) {

    suspend operator fun invoke(throwable: Throwable): Nothing = with(repository) {
        val error = responseParser.transform(throwable, BackendValidationError::class.java) ?: throw throwable

        // Takes the first key in the map's iteration order and that key's first message; when
        // errors is null, the message is null.
        throw BackendException(error.errors?.let { errors ->
            errors[errors.keys.first()]?.get(0)
        })
    }
}
