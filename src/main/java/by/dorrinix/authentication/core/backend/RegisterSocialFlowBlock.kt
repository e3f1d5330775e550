package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SocialRegister
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterSocialFlowBlock(
        private val repository: BackendRepository,
        private val sessionId: String,
        private val email: String
) {

    suspend operator fun invoke(collector: FlowCollector<UserInfo?>) {
        val api = repository.getApi()
        val register = SocialRegister(sessionId, email)
        // The user info may be null and is emitted as is.
        collector.emit(api.registerSocial(register))
    }
}
