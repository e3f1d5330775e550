/*
 * Registers a user with email, password and name through the backend as a cold flow. Failures go
 * to a registration error handler, both run on the backend's I/O context, and each emitted value
 * is wrapped with the email.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.RegisterUserErrorHandler
import by.dorrinix.authentication.core.backend.RegisterUserFlowBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.authentication.entity.RegistrationUserEntity

class RegistrationInteractor(private val authBackend: BackendRepository) {

    suspend fun registerUser(email: String, password: String, name: String): Flow<RegistrationUserEntity> =
        flow { authBackend.RegisterUserFlowBlock(this, email, password, name) }
        .catch { authBackend.RegisterUserErrorHandler(it) }
        .flowOn(authBackend.ioContext)
        .map {
            // Runs in the collector's context and pairs the requested email with the backend's
            // result.
            RegistrationUserEntity(email, it)
        }
}
