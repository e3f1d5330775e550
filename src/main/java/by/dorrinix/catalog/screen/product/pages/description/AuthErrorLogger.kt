/*
 * An authentication callback that does nothing on success and passes any error to Logger.e;
 * ActivityResultHandler uses it after an OK result.
 */
package by.dorrinix.catalog.screen.product.pages.description

import by.dorrinix.authentication.core.entity.User
import logging.Logger

class AuthErrorLogger : by.dorrinix.authentication.AuthCallback {
    override fun onSuccess(user: User) {
    }

    override fun onError(throwable: Throwable) {
        Logger.e(throwable)
    }
}
