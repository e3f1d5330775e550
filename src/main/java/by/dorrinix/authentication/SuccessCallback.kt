/*
 * Adapts one lambda to AuthCallback; only successes reach it, and failures are dropped silently.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.User

class SuccessCallback(private val callback: (User) -> Unit) : AuthCallback {

    override fun onSuccess(user: User) {
        callback(user)
    }

    override fun onError(e: Throwable) {
        // Errors are ignored.
    }

}
