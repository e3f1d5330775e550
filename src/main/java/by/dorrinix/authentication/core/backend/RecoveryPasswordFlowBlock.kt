/*
 * Supplies the body of a password-recovery flow: when collected, it wraps the email in a
 * RecoveryBody, calls resetPassword on the repository's API and emits the returned Recovery once.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RecoveryBody
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.Recovery

internal class RecoveryPasswordFlowBlock(
    private val repository: BackendRepository,
    private val email: String
) : suspend (FlowCollector<Recovery>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Recovery>) {
        val api = repository.api
        val recoveryBody = RecoveryBody(email)
        collector.emit(api.resetPassword(recoveryBody))
    }
}
