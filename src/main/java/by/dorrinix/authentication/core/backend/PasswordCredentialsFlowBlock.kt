/*
 * Supplies the body of a login flow: each time it is collected, it wraps the stored login and
 * password in a LoginBody, calls the login endpoint on the repository's API and emits the single
 * response.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.LoginBody
import kotlinx.coroutines.flow.FlowCollector
import by.dorrinix.authentication.core.entity.UserCredentials

internal class PasswordCredentialsFlowBlock(
    private val repository: BackendRepository,
    private val login: String,
    private val password: String
) : suspend (FlowCollector<UserCredentials>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<UserCredentials>) {
        val api = repository.api
        val loginBody = LoginBody(login, password)
        collector.emit(api.login(loginBody))
    }
}
