/*
 * Sends the registration-confirm request for the given path id and key, then emits the returned
 * credentials once. A failing request throws before emission, so the error reaches whoever
 * collects the flow.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.ConfirmRegistrationBody
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

class ConfirmRegisterFlow(
    private val repository: BackendRepository,
    private val path: String,
    private val key: String,
) : suspend (FlowCollector<UserCredentials>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<UserCredentials>) {
        val userCredentials =
            repository.api.confirmRegister(path, ConfirmRegistrationBody(key))
        collector.emit(userCredentials)
    }
}
