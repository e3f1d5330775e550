/*
 * Wraps a success lambda and an error lambda as an AuthCallback, passing each result unchanged to
 * the matching one.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.User

class UserCallbackAdapter(val onSuccess: (User) -> Unit, val onError: (Throwable) -> Unit) :
    AuthCallback {
    override fun onSuccess(user: User) = onSuccess.invoke(user)

    override fun onError(e: Throwable) = onError.invoke(e)
}
