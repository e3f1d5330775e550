/*
 * View callbacks for the new-password screen: a success notice, then user data along with the
 * credentials used to load it.
 */
package by.dorrinix.authentication.feature.password_new

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.base.BaseView

interface PasswordNewView : BaseView {
    fun showSuccess()

    fun showUserData(userCredentials: UserCredentials, user: User)
}
