package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.RegistrationBody
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits whatever api.register returns, unchanged; any exception from getApi or register reaches
 * the caller.
 */
suspend fun BackendRepository.RegisterUserFlowBlock(
    collector: FlowCollector<Any>,
    email: String,
    password: String,
    passwordRetry: String
) {
    val api = getApi()
    val body = RegistrationBody(email, password, passwordRetry)
    collector.emit(api.register(body))
}
