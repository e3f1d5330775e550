/*
 * Auth callback that ignores success and only logs the error passed to onError.
 */
package by.dorrinix.catalog.screen.cart

import by.dorrinix.authentication.AuthCallback
import by.dorrinix.authentication.core.entity.User
import logging.Logger

class AuthErrorLogger : AuthCallback {
    override fun onSuccess(user: User) {}
    override fun onError(throwable: Throwable) {
        Logger.error(throwable)
    }
}
