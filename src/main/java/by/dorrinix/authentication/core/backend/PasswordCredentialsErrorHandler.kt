/*
 * Acts as a flow catch handler for login credentials: it never emits to the collector and always
 * rethrows whatever the repository's mapTwoAuthError returns for the caught error.
 */
package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.UserCredentials

internal class PasswordCredentialsErrorHandler constructor(private val repository: BackendRepository) : suspend (FlowCollector<UserCredentials>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<UserCredentials>, error: Throwable) {
        throw repository.mapTwoAuthError(error)
    }
}
