package by.dorrinix.authentication.core.listener

import app.auth.UserLoginCallback
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import hooks.AuthHooks

/**
 * Holds the application's after-login listener. The sign-in flow tells [AuthHooks.loginListener] of
 * each stored login, so setting [listener] hands it on there.
 */
object AuthenticationListenerProvider {

    var listener: OnAuthenticateListener? = null
        set(value) {
            field = value
            AuthHooks.loginListener = value?.let { target ->
                object : UserLoginCallback {
                    override fun onLogin(user: User, credentials: UserCredentials) =
                        target.onAuthenticate(credentials, user)
                }
            }
        }
}
