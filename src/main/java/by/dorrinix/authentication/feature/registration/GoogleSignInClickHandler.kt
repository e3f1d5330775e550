/*
 * Handles a click on the Google button by starting social authentication with Google's social
 * name, then posting a SocialSignIn(GOOGLE) event on the auth module's event bus.
 */
package by.dorrinix.authentication.feature.registration

import android.view.View
import analytics.social.SocialSignIn
import by.dorrinix.authentication.core.entity.SocialType
import social.SocialNetwork

class GoogleSignInClickHandler (
        private val activity: OnlinerRegistrationActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startSocialAuthentication(SocialNetwork.GOOGLE.socialName)
        activity.authentication.eventBus.post(
                SocialSignIn(SocialType.GOOGLE)
        )
    }
}
