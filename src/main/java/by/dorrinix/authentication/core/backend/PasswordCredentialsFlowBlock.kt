package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.LoginBody
import kotlinx.coroutines.flow.FlowCollector

internal class PasswordCredentialsFlowBlock(
    private val repository: BackendRepository,
    private val login: String,
    private val password: String
) {

    /**
     * Emits exactly one CredentialsData per call; a failing login call throws to the caller
     * instead.
     */
    suspend operator fun invoke(collector: FlowCollector<CredentialsData>) {
        val api = repository.getApi()
        val loginBody = LoginBody(login, password)
        collector.emit(api.login(loginBody))
    }
}
