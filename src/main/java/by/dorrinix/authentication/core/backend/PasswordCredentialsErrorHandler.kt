package by.dorrinix.authentication.core.backend

import kotlinx.coroutines.flow.FlowCollector

internal class PasswordCredentialsErrorHandler constructor(private val repository: BackendRepository) {

    /**
     * Never emits; always rethrows whatever mapTwoAuthError returns.
     */
    suspend operator fun invoke(collector: FlowCollector<CredentialsData>, error: Throwable) {
        throw repository.mapTwoAuthError(error)
    }
}
