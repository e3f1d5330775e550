/*
 * Implements AuthCallback by having each override call the same-named lambda property through
 * invoke.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.User

class UserCallback(val onSuccess: (User) -> Unit, val onError: (Throwable) -> Unit) :
    AuthCallback {

    override fun onSuccess(user: User) = onSuccess.invoke(user)

    override fun onError(e: Throwable) = onError.invoke(e)
}
