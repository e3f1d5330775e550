/*
 * Exchanges a login, password and optional code for a signed-in user. The code request and its
 * error mapper run on the repository's io context. The resulting access token is then used to
 * fetch a session, which is paired with the credentials into a `UserEntity`.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.GetAuthCodeErrorMapper
import by.dorrinix.authentication.core.backend.GetAuthCodeFlowCoroutine
import by.dorrinix.authentication.core.backend.body.UrlMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.authentication.entity.UserEntity
import java.net.URLEncoder

class TwoAuthInteractor(val repository: BackendRepository) {
    /**
     * The code is URL-encoded as UTF-8 only when it is non-empty, so "12 34" becomes "12+34". A
     * null or "" code is passed unchanged.
     */
    suspend fun getAuthCode(
        login: String,
        httpMethod: UrlMethod,
        password: String,
        code: String?
    ): Flow<UserEntity> = (
        flow(
            GetAuthCodeFlowCoroutine(
                httpMethod,
                password,
                repository,
                login,
                if (!code.isNullOrEmpty()) URLEncoder.encode(code, "UTF-8") else code
            )
        )
    )
        .catch { GetAuthCodeErrorMapper(repository)(it) }
        .flowOn(repository.ioContext)
        .flatMapLatest { credentials ->
            repository.fetchSessionFlow(credentials.accessToken).map { UserEntity(it, credentials) }
        }
}
