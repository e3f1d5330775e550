/*
 * Contract for the social registration screen, adding profile-exists, warning and success
 * callbacks to BaseView.
 */
package by.dorrinix.authentication.feature.social_register

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.base.BaseView

interface SocialRegisterView : BaseView {

    /**
     * Nullable because handleError passes the exception's message, which can be null.
     */
    fun showProfileExists(uid: String?)
    fun showWarning(message: String)
    fun showRegisteredProfile(user: User, credentials: UserCredentials)

}
