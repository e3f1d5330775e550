/*
 * View contract for the email-based social link screen, extending BaseView with one success
 * callback.
 */
package by.dorrinix.authentication.feature.social_link_email

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.base.BaseView

interface SocialLinkEmailView : BaseView {

    /**
     * Called with the user and the credentials obtained when linking succeeds.
     */
    fun showLinkedProfile(user: User, credentials: UserCredentials)

}
