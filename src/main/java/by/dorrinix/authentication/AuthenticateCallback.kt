/*
 * Adapts one success lambda to OnAuthenticationCallback: the user, possibly null, is passed
 * straight through.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.User

class AuthenticateCallback(
    private val onSuccess: (value: User?) -> Unit
) : OnAuthenticationCallback {

    override fun onAuthenticated(user: User?) {
        onSuccess.invoke(user)
    }

    /**
     * Errors are dropped without any action, so callers never learn that a failure happened.
     */
    override fun onError(error: Throwable) {}
}
