/*
 * Turns a failed push-token request into a BackendException that carries the first message of the
 * first field in the parsed validation errors.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.exception.BackendException
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.backend.body.PushTokenBody

internal class PushTokenErrorHandler constructor(private val repository: BackendRepository) {

    suspend operator fun invoke(collector: FlowCollector<PushTokenBody>, error: Throwable) {
        // If the parser yields null for this error, the original error is rethrown unchanged.
        val validationError = repository.responseParser.transform(error, BackendValidationError::class.java)
            ?: throw error
        // Takes the first key in the map's iteration order; a null errors map gives a
        // BackendException with a null message.
        throw BackendException(validationError.errors?.let { it[it.keys.first()] }?.get(0))
    }
}
