/*
 * Turns a failure from the delete-token call into a BackendException carrying one validation
 * message, or rethrows the original throwable when the parser yields no error object.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.exception.BackendException

internal class DeleteNotificationTokenErrorMapper(
    private val backendRepository: BackendRepository,
) {
    suspend operator fun invoke(ex: Throwable): Nothing {

        val error = backendRepository.responseParser.transform(ex, BackendValidationError::class.java) ?: throw ex
        // Takes the message list under the map's first key and its first entry; a null errors map
        // or null list leaves the message null.
        val message = error.errors?.run { get(keys.first())?.run { get(0) } }
        throw BackendException(message = message)
    }
}
