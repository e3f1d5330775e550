package analytics.social

import by.dorrinix.authentication.core.entity.SocialType

/**
 * Posted on the app's event bus when a social sign-in starts; [type] is the network, when known.
 */
data class SocialSignIn(val type: SocialType?)
