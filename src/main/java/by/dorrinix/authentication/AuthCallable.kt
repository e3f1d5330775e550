/*
 * Returns, when called, a new NoAccountAvailableException for kind 0 or the application cache
 * directory for any other kind.
 */
package by.dorrinix.authentication

import app.progress.AppContextHolder
import by.dorrinix.authentication.core.exception.NoAccountAvailableException
import java.util.concurrent.Callable

class AuthCallable(val kind: Int) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        0 -> NoAccountAvailableException()
        else -> AppContextHolder.applicationContext.cacheDir
    }
}
