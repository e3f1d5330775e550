/*
 * Open RegisterSocialOutcome whose nullable session and social user stay overridable by
 * subclasses.
 */
package app.authentication.entity

import by.dorrinix.authentication.core.entity.SocialUser
import social.SocialNetwork

open class SocialUserEntity(
    open val sessionId: String?,
    open val socialUser: SocialUser?,
    open val socialType: SocialNetwork,
) : RegisterSocialOutcome
