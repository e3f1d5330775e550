/*
 * Callback contract receiving the logged-in user and the credentials used for login.
 */
package app.auth

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials

interface UserLoginCallback {

    fun onLogin(user: User, credentials: UserCredentials)
}
