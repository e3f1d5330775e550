/*
 * Declares an asynchronous verification that reports a token string or a Throwable through
 * callbacks.
 */
package by.dorrinix.authentication.core.captcha

import android.content.Context

interface Captcha {
    fun verify(context: Context, key: String, success: (String) -> Unit, error: (Throwable) -> Unit)
}
