/*
 * Starts the VK social login on tap and posts a social sign-in analytics event tagged with the
 * VKONTAKTE social type.
 */
package by.dorrinix.authentication.feature.social

import android.view.View
import by.dorrinix.authentication.core.entity.SocialType

class VkontakteLoginClickListener(
    private val activity: AbstractSocialLoginActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.startSocialLogin(SocialType.VKONTAKTE.socialName)
        activity.authenticator.eventBus.post(analytics.social.SocialSignIn(SocialType.VKONTAKTE))
    }
}
