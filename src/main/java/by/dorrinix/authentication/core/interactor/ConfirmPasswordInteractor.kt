/*
 * Confirms a password reset and then loads the user's session with the credentials it returns. The
 * confirmation flow and its error handler run on repository.ioContext. Each credentials value is
 * mapped through fetchSessionFlow into a UserEntity that pairs the user with those credentials.
 */
package by.dorrinix.authentication.core.interactor

import app.authentication.entity.UserEntity
import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.ConfirmResetPasswordErrorHandler
import by.dorrinix.authentication.core.backend.ConfirmResetPasswordFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ConfirmPasswordInteractor constructor(val repository: BackendRepository) {

    suspend fun confirmResetPassword(
        login: String,
        password: String,
        code: String,
        token: String,
    ): Flow<UserEntity> {
        return flow(ConfirmResetPasswordFlow(repository, login, password, code, token))
            .catch { ConfirmResetPasswordErrorHandler(repository)(it) }
            .flowOn(repository.ioContext)
            .flatMapLatest { credentials ->
                repository.fetchSessionFlow(credentials.accessToken).map { userCore ->
                    UserEntity(user = userCore, userCredentials = credentials)
                }
            }
    }
}
