/*
 * Registers a user with a social-login token, then turns the issued credentials into an outcome.
 * The outcome is an empty-user result when no tokens came back, or a session fetched with the
 * access token otherwise. Registration and its error handler run on the backend's I/O context.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.RegisterSocialErrorHandler
import by.dorrinix.authentication.core.backend.RegisterSocialFlowBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.authentication.entity.EmptyUserEntity
import app.authentication.entity.RegisterSocialOutcome
import app.authentication.entity.UserEntity

class RegisterSocialInteractor(private val authBackend: BackendRepository) {

    /**
     * If new credentials arrive upstream, flatMapLatest cancels any unfinished session fetch.
     * fetchSessionFlow sits downstream of flowOn, so this chain does not move it onto the I/O
     * context.
     */
    suspend fun registerSocial(token: String, email: String): Flow<RegisterSocialOutcome> =
        flow(RegisterSocialFlowBlock(authBackend, token, email))
        .catch(RegisterSocialErrorHandler(authBackend))
        .flowOn(authBackend.ioContext)
        .flatMapLatest { credentials ->
            when {
                // No tokens were issued, so there is no session to fetch
                credentials.accessToken.isEmpty() && credentials.refreshToken.isEmpty() -> flowOf<RegisterSocialOutcome>(EmptyUserEntity(email, credentials))
                else -> authBackend.fetchSessionFlow(tokenBearer = credentials.accessToken).map<_, RegisterSocialOutcome> {
                    // Each emitted session is paired with the same credentials, so the outcome
                    // keeps the issued tokens.
                    UserEntity(it, credentials)
                }
            }
        }
}
