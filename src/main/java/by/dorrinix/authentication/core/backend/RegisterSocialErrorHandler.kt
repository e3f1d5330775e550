/*
 * Maps a failed social registration to a typed exception in two stages. The raw response text is
 * read once. It is first tried as a BackendValidationError, whose first field's first message
 * becomes a BackendException. Otherwise it is parsed as BackendErrors, where the key
 * user_already_registered yields ProfileExistException and any other key yields a
 * BackendException.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.entity.error.BackendErrors
import by.dorrinix.authentication.core.entity.error.BackendValidationError
import by.dorrinix.authentication.core.exception.BackendException
import by.dorrinix.authentication.core.exception.ProfileExistException
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.UserCredentials
import timber.log.Timber

internal class RegisterSocialErrorHandler constructor(private val repository: BackendRepository) : suspend (FlowCollector<UserCredentials>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<UserCredentials>, error: Throwable) {
        // Both parse attempts below use this same response string.
        val responseString = repository.responseParser.getResponseString(error)
        // A response that is not a validation error is logged and parsed as backend errors below.
        val validationError = try {
            repository.responseParser.transform(responseString, BackendValidationError::class.java)
        } catch (e: Throwable) {
            Timber.e(e)
            null
        }
        if (validationError != null) {
            // This uses the same extraction as the push-token handler: the first key of the errors
            // map, then the first message in its list. A null map gives a null message.
            throw BackendException(validationError.errors?.let { it[it.keys.first()] }?.get(0))
        }
        // If the text parses as neither shape, the original caught error is rethrown.
        val backendErrors = repository.responseParser.transform(responseString, BackendErrors::class.java)
            ?: throw error
        val backendError = backendErrors.errors?.get(0)
        // Only the first backend error is checked; when that list is null, the else branch throws
        // a BackendException with a null message.
        when (backendError?.key) {
            "user_already_registered" -> throw ProfileExistException(backendError.message)

            else -> throw BackendException(backendError?.message)
        }
    }
}
