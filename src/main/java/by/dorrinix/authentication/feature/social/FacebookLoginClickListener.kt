/*
 * Starts the Facebook social login when a view is tapped and posts a social sign-in analytics
 * event.
 */
package by.dorrinix.authentication.feature.social

import analytics.social.SocialSignIn
import android.view.View
import by.dorrinix.authentication.core.entity.SocialType

class FacebookLoginClickListener(
    private val activity: AbstractSocialLoginActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.startSocialLogin(SocialType.FACEBOOK.socialName)
        // The event is built with null as its argument, where the VK listener passes its social
        // type.
        activity.authenticator.eventBus.post(SocialSignIn(null))
    }
}
