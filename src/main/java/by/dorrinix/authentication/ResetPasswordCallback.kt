/*
 * Routes authentication results to two lambdas: the user, possibly null, goes to onSuccess and any
 * error goes to onFailure.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.User

class ResetPasswordCallback(
    private val onSuccess: (value: User?) -> Unit,
    private val onFailure: (error: Throwable) -> Unit
) : OnAuthenticationCallback {

    override fun onAuthenticated(user: User?) {
        onSuccess.invoke(user)
    }

    override fun onError(error: Throwable) {
        onFailure.invoke(error)
    }
}
