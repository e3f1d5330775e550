/*
 * Callbacks the link-checking presenter calls on its view; showCredentials takes a nullable id and
 * hash read from query parameters.
 */
package by.dorrinix.authentication.feature.confirm_email

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.base.BaseView

interface ConfirmEmailOrResetPasswordView : BaseView {

    fun showExpired()

    fun showUser(user: User, userCredentials: UserCredentials)

    fun showCredentials(id: String?, hash: String?)
}
