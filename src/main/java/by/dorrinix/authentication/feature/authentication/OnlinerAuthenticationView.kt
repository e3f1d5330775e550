/*
 * Login screen contract: besides BaseView's progress and errors, it is told of incomplete
 * registration or of a successful login.
 */
package by.dorrinix.authentication.feature.authentication

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.base.BaseView

interface OnlinerAuthenticationView : BaseView {

    fun onRegistrationNotComplete()

    fun onLoginSuccess(user: User, userCredentials: UserCredentials)
}
