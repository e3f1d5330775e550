package app.authentication.entity

import by.dorrinix.authentication.core.entity.SocialUser
import social.SocialNetwork

/**
 * Open rather than data, so equality stays reference identity for subclasses.
 */
open class SocialUserEntity(
    open val email: String,
    open val socialUser: SocialUser,
    open val sessionData: SocialNetwork,
) : RegisterSocialOutcome
