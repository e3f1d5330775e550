/*
 * Translates a failed password-recovery request into a typed exception. The caught error is parsed
 * as BackendErrors, and the key of the first entry picks the exception: UserNotFoundException,
 * RegistrationNotCompleteException, or a generic BackendException for any other key.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.RegistrationNotCompleteException
import by.dorrinix.authentication.core.exception.UserNotFoundException
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.Recovery

internal class RecoveryPasswordErrorHandler constructor(private val repository: BackendRepository) : suspend (FlowCollector<Recovery>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Recovery>, error: Throwable) {
        // When the parser gives null, the original error is rethrown as it came.
        val backendErrors = repository.responseParser.transform(error, BackendErrors::class.java)
            ?: throw error
        // Only the first entry is inspected; a null list leaves backendError null, which reaches
        // the else branch and gives a BackendException with a null message.
        val backendError = backendErrors.errors?.get(0)
        when (backendError?.key) {
            "user_not_found" -> throw UserNotFoundException(backendError.message)
            "registration_not_completed" -> throw RegistrationNotCompleteException(backendError.message)
            else -> throw BackendException(backendError?.message)
        }
    }
}
