/*
 * Declares what the social authentication screen can do. It can finish with a user, a message, a
 * network error or a general error, show an error text, or move on to social registration, account
 * linking or two-factor auth.
 */
package by.dorrinix.authentication.feature.social

import androidx.annotation.StringRes

import by.dorrinix.authentication.core.backend.body.UrlMethod
import by.dorrinix.authentication.core.entity.OnlinerUser
import by.dorrinix.authentication.core.entity.SocialType
import by.dorrinix.authentication.core.entity.SocialUser
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials

interface SocialAuthenticationView {
    fun finishWithUser(user: User, userCredentials: UserCredentials)

    fun showErrorRes(@StringRes resId: Int)

    fun finishWithMessage(message: String?)

    fun finishWithNetworkError()

    /**
     * Every argument is nullable, so implementations must cope with a missing session, social user
     * or social type.
     */
    fun startSocialRegister(sessionId: String?, socialUser: SocialUser?, socialType: SocialType?)

    fun startTwoFactorAuth(url: String, method: UrlMethod, body: String?, tries: Int, interval: Int, phone: String?)

    /**
     * As with registration, the session, both users and the social type may each be null.
     */
    fun startSocialLink(sessionId: String?, onlinerUser: OnlinerUser?, socialUser: SocialUser?, socialType: SocialType?)

    fun finishWithGeneralError()
}
