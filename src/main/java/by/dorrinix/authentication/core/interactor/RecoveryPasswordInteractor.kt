/*
 * Builds a cold flow that sends a password-recovery request through the backend. Upstream failures
 * go to a recovery-specific handler, and both run on the backend's I/O context.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.RecoveryPasswordErrorHandler
import by.dorrinix.authentication.core.backend.RecoveryPasswordFlowBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RecoveryPasswordInteractor(private val authBackend: BackendRepository) {

    /**
     * Requests a password recovery for [email] and emits that email once the request succeeds.
     */
    suspend fun recoveryPassword(email: String): Flow<String> = flow(RecoveryPasswordFlowBlock(authBackend, email))
        .catch(RecoveryPasswordErrorHandler(authBackend))
        .flowOn(authBackend.ioContext)
        .map {
            // The backend's emitted value is dropped. This map runs in the collector's context,
            // because flowOn only moves the steps upstream of it.
            return@map email
        }
}
