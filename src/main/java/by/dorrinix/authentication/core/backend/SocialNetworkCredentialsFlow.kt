/*
 * Exchanges a social network token and an auth code for backend credentials, then emits them once.
 * socialType may be null, in which case the body carries a null network name. A failed request
 * propagates its exception and skips emission.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SocialAuthBody
import by.dorrinix.authentication.core.entity.UserSocialCredentials
import kotlinx.coroutines.flow.FlowCollector
import social.SocialNetwork

class SocialNetworkCredentialsFlow(
    private val repository: BackendRepository,
    private val socialType: SocialNetwork?,
    private val socialNetworkToken: String,
    private val authCode: String,
) : suspend (FlowCollector<UserSocialCredentials>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<UserSocialCredentials>) {
        val userSocialCredentials = repository.api.socialNetworkCredentials(
            SocialAuthBody(
                socialType?.socialName,
                socialNetworkToken,
                authCode
            )
        )
        collector.emit(userSocialCredentials)
    }
}
