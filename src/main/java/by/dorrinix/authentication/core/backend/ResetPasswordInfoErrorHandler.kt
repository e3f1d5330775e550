/*
 * Raises a BackendException with the first error's message from the parsed body of a failed
 * reset-password info request. If the body cannot be parsed, the original error is rethrown.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.exception.BackendException

class ResetPasswordInfoErrorHandler(
    private val repository: BackendRepository,
) {

    operator fun invoke(error: Throwable): Nothing {
        val errors =
            repository.responseParser.transform(error, BackendErrors::class.java) ?: throw error
        val errorMessage  = errors.errors?.get(0)?.message
        throw BackendException(errorMessage)
    }
}
