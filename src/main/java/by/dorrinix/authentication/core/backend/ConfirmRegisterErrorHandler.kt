/*
 * Converts a failed registration-confirm call into a domain exception: non-HTTP errors pass
 * through unchanged, a 404 becomes ConfirmEmailExpiredException, and other HTTP errors are parsed
 * as validation errors.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.ConfirmEmailExpiredException
import retrofit2.HttpException

class ConfirmRegisterErrorHandler(
    private val repository: BackendRepository,
) {

    operator fun invoke(error: Throwable): Nothing {
        if (error !is HttpException) throw error
        if (error.code() == 404) throw ConfirmEmailExpiredException()
        val errors =
            repository.responseParser.transform(error, BackendValidationError::class.java) ?: throw error
        // Takes the first message under the map's first key; a null map gives a null message.
        val errorMessage = errors.errors?.let {
            it[it.keys.first()]?.get(0)
        }
        throw BackendException(errorMessage)
    }
}
