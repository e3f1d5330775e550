/*
 * Turns login input into backend requests and maps the results to entities. Each method wraps a
 * request block in a cold flow, sends failures to its own error handler, and moves that upstream
 * onto backend.ioContext; nothing runs until the returned flow is collected.
 */
package by.dorrinix.authentication.core.interactor

import app.authentication.entity.ResetPasswordEntity
import app.authentication.entity.UserEntity
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.ConfirmRegisterErrorHandler
import by.dorrinix.authentication.core.backend.ConfirmRegisterFlow
import by.dorrinix.authentication.core.backend.ResetPasswordInfoErrorHandler
import by.dorrinix.authentication.core.backend.ResetPasswordInfoFlow
import by.dorrinix.authentication.core.backend.ResponseMappingFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ConfirmRegisterInteractor(
	private val backend: BackendRepository
) {
	suspend fun confirmRegister(
		login: String,
		password: String
	): Flow<UserEntity> {
		// Only the credential request sits before flowOn. The session fetch runs in the
		// collector's context, and a newer credential cancels a fetch that is still running.
		return ConfirmRegisterFlow(
			repository = backend,
			path = login,
			key = password
		).let(::flow)
			.catch { ConfirmRegisterErrorHandler(backend)(it) }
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

	suspend fun resetPasswordInfo(
		login: String,
		key: String,
	): Flow<ResetPasswordEntity> {
		return ResetPasswordInfoFlow(
			repository = backend,
			path = login
		).let(::flow)
			.let(::ResponseMappingFlow)
			.catch { ResetPasswordInfoErrorHandler(backend)(it) }
			.flowOn(backend.ioContext)
			.map {
				// Each emission is discarded and replaced by an entity built from the inputs; key
				// never reaches the request.
				ResetPasswordEntity(
					path = login,
					key = key,
				)
			}
	}
}
