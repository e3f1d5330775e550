package by.dorrinix.authentication.core.interactor

import by.dorrinix.authentication.core.backend.BackendRepository
import by.dorrinix.authentication.core.backend.LinkSocialErrorHandler
import by.dorrinix.authentication.core.backend.LinkSocialFlowBuilder
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlin.jvm.internal.i_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.p_2
import kotlinx.coroutines.flow.z_2
import app.authentication.entity.UserEntity
import qs.b_2

class SocialLinkInteractor(private val repository: BackendRepository) {

    suspend fun linkSocial(provider: String, socialId: String, token: String): Flow<UserEntity> {
        val credentialsFlow = b_2.B(
            p_2(
                i_2.X(z_2(LinkSocialFlowBuilder(repository, provider, socialId, token, null))),
                LinkSocialErrorHandler(repository, null)
            ),
            repository.ioContext
        )
        // The session is fetched with the access token from the link result, and each credentials
        // value gets its own LinkSocialFlow. Users are always paired with the credentials whose
        // token fetched them.
        return b_2.A({ credentials: UserCredentials ->
            LinkSocialFlow(repository.fetchSessionFlow(credentials.accessToken), credentials)
        }, credentialsFlow)
    }

    // Pairs every emitted user with the credentials it was fetched with.
    class LinkSocialFlow(private val flow: Flow<User>, private val credentials: UserCredentials) : Flow<UserEntity> {
        override suspend fun collect(collector: FlowCollector<UserEntity>) {
            flow.collect(LinkSocialCollector(collector, credentials))
        }

        class LinkSocialCollector(private val collector: FlowCollector<UserEntity>, private val credentials: UserCredentials) : FlowCollector<User> {
            override suspend fun emit(value: User) {
                // The credentials are fixed at construction, so every user from the session flow
                // carries the same ones, even when several users are emitted.
                collector.emit(UserEntity(value, credentials))
            }
        }
    }

}
