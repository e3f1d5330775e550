/*
 * Wraps the email and both password entries in one RegistrationBody, sends it through api.register
 * and emits the returned UserId into the given FlowCollector.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RegistrationBody
import by.dorrinix.authentication.core.entity.UserId
import kotlinx.coroutines.flow.FlowCollector

suspend fun BackendRepository.RegisterUserFlowBlock(
    collector: FlowCollector<UserId>,
    email: String,
    password: String,
    passwordRetry: String
) {
    val api = api
    val body = RegistrationBody(email, password, passwordRetry)
    collector.emit(api.register(body))
}
