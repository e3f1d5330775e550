/*
 * Supplies the body of a social sign-up flow: when collected, it sends the session id and email as
 * a SocialRegister to registerSocial and emits the resulting UserCredentials once. Any failure
 * propagates to the flow.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SocialRegister
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.UserCredentials

internal class RegisterSocialFlowBlock(
        private val repository: BackendRepository,
        private val sessionId: String,
        private val email: String
) : suspend (FlowCollector<UserCredentials>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<UserCredentials>) {
        val api = repository.api
        val register = SocialRegister(sessionId, email)
        collector.emit(api.registerSocial(register))
    }
}
