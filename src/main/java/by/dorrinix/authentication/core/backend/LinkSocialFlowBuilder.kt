/*
 * Sends the session id, password and email to the link call and emits the returned credentials
 * once; null values are passed as given.
 */
package by.dorrinix.authentication.core.backend

import by.dorrinix.authentication.core.backend.body.SocialLink
import by.dorrinix.authentication.core.entity.UserCredentials
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<UserCredentials>.linkSocialFlow(repository: BackendRepository, sessionId: String?, password: String, email: String?) {
    emit(repository.api.linkSocial(SocialLink(sessionId, password, email)))
}
