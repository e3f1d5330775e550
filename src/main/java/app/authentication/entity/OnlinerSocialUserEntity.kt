/*
 * Extends SocialUserEntity with an optional OnlinerUser.
 */
package app.authentication.entity

import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.authentication.core.entity.SocialUser
import social.SocialNetwork

/**
 * Overrides the parent's open properties and passes the same values up to its constructor.
 */
class OnlinerSocialUserEntity(
    override val sessionId: String?,
    val onlinerUser: OnlinerUser?,
    override val socialUser: SocialUser?,
    override val socialType: SocialNetwork,
) : SocialUserEntity(
    sessionId = sessionId,
    socialUser = socialUser,
    socialType = socialType,
)
