package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RecoveryBody
import kotlinx.coroutines.flow.FlowCollector

internal class RecoveryPasswordFlowBlock(
    private val repository: BackendRepository,
    private val email: String
) {

    /**
     * Emits one EmptyBackendResponse; the email is sent exactly as given.
     */
    suspend operator fun invoke(collector: FlowCollector<EmptyBackendResponse>) {
        val api = repository.getApi()
        val recoveryBody = RecoveryBody(email)
        collector.emit(api.resetPassword(recoveryBody))
    }
}
