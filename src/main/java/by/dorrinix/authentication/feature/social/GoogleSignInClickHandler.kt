/*
 * Click callback for the Google button, written as a Function1 so it can be used as a Kotlin click
 * lambda. It starts social login under Google's social name and then posts a SocialSignIn event on
 * the authenticator's event bus.
 */
package by.dorrinix.authentication.feature.social

import android.view.View
import by.dorrinix.authentication.core.entity.SocialType
import analytics.social.SocialSignIn

internal class GoogleSignInClickHandler constructor(private val activity: OnlinerAuthenticationActivity) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val authenticationActivity = this.activity
        authenticationActivity.startSocialLogin(
            SocialType.GOOGLE.socialName
        )
        authenticationActivity.authenticator.eventBus.post(SocialSignIn(SocialType.GOOGLE))
    }
}
