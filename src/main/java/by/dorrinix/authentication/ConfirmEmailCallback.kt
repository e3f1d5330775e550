/*
 * Adapts two lambdas to OnAuthenticationCallback: a success, whose user may be null, goes to the
 * first and any error to the second.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.User

class ConfirmEmailCallback(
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
