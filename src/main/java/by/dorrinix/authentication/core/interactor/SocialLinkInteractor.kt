/*
 * Links a social profile and then loads the session user for the resulting credentials.
 * linkProfile builds a cold flow of UserCredentials on repository.ioContext with its own error
 * handler. For each credentials value it then switches to fetchSessionFlow, keyed by that value's
 * access token. LinkSocialFlow attaches those same credentials to each user it emits.
 */
package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.LinkSocialErrorHandler
import by.dorrinix.authentication.core.backend.linkSocialFlow
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.authentication.entity.UserEntity

class SocialLinkInteractor(private val repository: BackendRepository) {

    suspend fun linkProfile(sessionId: String?, password: String, login: String?): Flow<UserEntity> {
        val credentialsFlow = flow<UserCredentials> { linkSocialFlow(repository, sessionId, password, login) }
            .catch { LinkSocialErrorHandler(repository)(it) }
            .flowOn(repository.ioContext)
        // The catch and flowOn above apply only to the linking step, not to errors or the context
        // of fetchSessionFlow. A newer credentials value cancels the previous session fetch.
        return credentialsFlow.flatMapLatest { credentials: UserCredentials ->
            LinkSocialFlow(repository.fetchSessionFlow(credentials.accessToken), credentials)
        }
    }

    // Pairs every emitted user with the credentials it was fetched with.
    class LinkSocialFlow(private val flow: Flow<User>, private val credentials: UserCredentials) : Flow<UserEntity> {
        override suspend fun collect(collector: FlowCollector<UserEntity>) {
            flow.collect(LinkSocialCollector(collector, credentials))
        }

        /**
         * Wraps each User with the captured credentials before passing it on.
         */
        class LinkSocialCollector(private val collector: FlowCollector<UserEntity>, private val credentials: UserCredentials) : FlowCollector<User> {
            override suspend fun emit(value: User) {
                collector.emit(UserEntity(value, credentials))
            }
        }
    }

}
