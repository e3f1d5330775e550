/*
 * Click handler that starts VKontakte social authentication through the registration activity.
 */
package by.dorrinix.authentication.feature.registration

import android.view.View
import social.SocialNetwork
import analytics.social.SocialSignIn
import by.dorrinix.authentication.core.entity.SocialType

class VkontakteClickHandler(private val activity: BaseRegistrationActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.startSocialAuthentication(SocialNetwork.VKONTAKTE.socialName)

        // The SocialSignIn event is posted after authentication starts, and its type is VKONTAKTE.
        activity.authentication.eventBus.post(SocialSignIn(SocialType.VKONTAKTE))
    }
}
