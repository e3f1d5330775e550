/*
 * Logs a user in with a password. A credential request runs as a cold flow on backend.ioContext;
 * then each credential's access token fetches the session, and each session is paired with its
 * credential.
 */
package by.dorrinix.authentication.core.interactor

import app.authentication.entity.UserEntity
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.PasswordCredentialsErrorHandler
import by.dorrinix.authentication.core.backend.PasswordCredentialsFlowBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class LoginInteractor(
	private val backend: BackendRepository
) {
	suspend fun passwordLogin(
		username: String,
		password: String
	): Flow<UserEntity> {
		return PasswordCredentialsFlowBlock(
			repository = backend,
			login = username,
			password = password
		).let(::flow)
			.catch(PasswordCredentialsErrorHandler(backend))
			.flowOn(backend.ioContext)
			.flatMapLatest { credential ->
				backend.fetchSessionFlow(tokenBearer = credential.accessToken)
					.map { user ->
						UserEntity(
							user = user,
							userCredentials = credential,
						)
					}
			}

	}
}
