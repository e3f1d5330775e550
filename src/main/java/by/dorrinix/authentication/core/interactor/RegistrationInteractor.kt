package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.RegisterUserErrorHandler
import by.dorrinix.authentication.core.backend.RegisterUserFlowBlock
import kotlin.jvm.internal.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.authentication.entity.RegistrationUserEntity

class RegistrationInteractor(private val authBackend: BackendRepository) {

    /**
     * flowOn moves the request and error handler onto ioContext; the map below runs in the
     * collector's context.
     */
    suspend fun registerUser(email: String, password: String, name: String): Flow<RegistrationUserEntity> =
        i_2.X(flow(RegisterUserFlowBlock(authBackend, email, password, name)))
        .catch(RegisterUserErrorHandler(authBackend))
        .flowOn(authBackend.ioContext)
        .map {
            // The entity takes the email passed in, not one from the response.
            RegistrationUserEntity(email, it)
        }
}
