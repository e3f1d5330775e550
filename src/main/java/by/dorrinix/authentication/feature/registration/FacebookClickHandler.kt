/*
 * Click handler that starts Facebook social authentication through the registration activity.
 */
package by.dorrinix.authentication.feature.registration

import android.view.View
import analytics.social.SocialSignIn
import social.SocialNetwork

class FacebookClickHandler(private val activity: BaseRegistrationActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.startSocialAuthentication(SocialNetwork.FACEBOOK.socialName)

        // The SocialSignIn event carries null here, while the VKontakte handler passes a
        // SocialType.
        activity.authentication.eventBus.post(SocialSignIn(null))
    }
}
