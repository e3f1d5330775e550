/*
 * Turns a social-network authorization code into one outcome per credentials value. The
 * credentials request and its error handler run on the repository's io context. Each credentials
 * value then becomes either a logged-in user, by fetching a session with its access token, or a
 * registration outcome built from the `onlinerUser` and `socialUser` it carries.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.SocialNetworkCredentialsErrorHandler
import by.dorrinix.authentication.core.backend.SocialNetworkCredentialsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.authentication.entity.OnlinerSocialUserEntity
import app.authentication.entity.RegisterSocialOutcome
import app.authentication.entity.SocialUserEntity
import app.authentication.entity.UserEntity
import social.SocialNetwork

class SocialNetworkInteractor(val repository: BackendRepository) {
    suspend fun socialNetworkCredentials(
        socialType: SocialNetwork,
        code: String,
        url: String
    ): Flow<RegisterSocialOutcome> {
        // `flowOn` sits before `flatMapLatest`, so only the credentials request and the `catch`
        // handler move to the io context. The session fetch below runs in the collector's context
        // unless `fetchSessionFlow` shifts itself.
        return (
            flow(SocialNetworkCredentialsFlow(repository, socialType, code, url))
        )
            .catch { SocialNetworkCredentialsErrorHandler(repository)(it) }
            .flowOn(repository.ioContext)
            .flatMapLatest { credentials ->
                when {
                    // Both tokens must be non-empty to fetch a session. If either is "", the
                    // registration branch runs instead.
                    credentials.accessToken.isNotEmpty() && credentials.refreshToken.isNotEmpty() -> {
                        // Because of `flatMapLatest`, a newer credentials value cancels this
                        // session fetch for the older one.
                        repository.fetchSessionFlow(credentials.accessToken).map {
                            UserEntity(it, credentials)
                        }
                    }
                    else -> {
                        val onlinerUser = credentials.onlinerUser
                        val socialUser = credentials.socialUser
                        val registerId = credentials.sessionId
                        // Only a social user with no `onlinerUser` gives `SocialUserEntity`, with
                        // `sessionId` as the register id. Every other pair, including both null or
                        // both set, goes to `OnlinerSocialUserEntity` with the nullable values as
                        // they are.
                        if (socialUser != null && onlinerUser == null) {
                            flowOf(SocialUserEntity(registerId, socialUser, socialType))
                        } else {
                            flowOf(
                                OnlinerSocialUserEntity(
                                    registerId,
                                    onlinerUser,
                                    socialUser,
                                    socialType
                                )
                            )
                        }

                    }
                }
            }
    }
}
