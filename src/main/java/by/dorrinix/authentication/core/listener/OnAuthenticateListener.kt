package by.dorrinix.authentication.core.listener

import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials

/**
 * Told of each successful login, with the credentials it produced and the signed-in user.
 */
interface OnAuthenticateListener {

    fun onAuthenticate(credentials: UserCredentials, user: User)
}
