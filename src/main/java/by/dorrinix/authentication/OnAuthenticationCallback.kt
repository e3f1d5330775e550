/*
 * Contract for authentication results: either a user, which may be null, or the error that
 * occurred.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.User

interface OnAuthenticationCallback {

    fun onAuthenticated(user: User?)

    fun onError(error: Throwable)
}
