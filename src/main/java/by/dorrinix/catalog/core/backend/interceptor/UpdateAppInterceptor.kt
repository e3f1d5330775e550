/*
 * Watches each OkHttp response for status 501 and, on the first one, opens UpdateAppActivity as a
 * new task from the main thread. The activity receives the server's first error message, and the
 * account is logged out first when enabled. A volatile flag plus a synchronized re-check make only
 * one thread win. Later 501 responses pass through untouched until reset() clears the flag. The
 * response is always returned to the caller unchanged, whether or not the screen is started.
 */
package by.dorrinix.catalog.core.backend.interceptor

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.authentication.core.backend.HttpErrors
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.screen.updateapp.UpdateAppActivity
import okhttp3.Interceptor
import okhttp3.Response
import logging.Logger

class UpdateAppInterceptor(
    private val context: Context,
    private val errorTransformer: HttpErrorTransformer,
    private val accountModel: AccountModel
) : Interceptor {

    /**
     * Once true, every further response skips the 501 handling; it is written under the lock and
     * read without it as a fast path.
     */
    @Volatile
    internal var isHandleNotImplementResponse = false
    private var enable: Boolean = true

    fun enable(enable: Boolean) {
        this.enable = enable
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (isHandleNotImplementResponse) return response

        if (response.code == 501) {
            synchronized(this) {
                // Second check inside the lock: two threads that both saw false before entering
                // cannot both start the update screen.
                if (isHandleNotImplementResponse) return response
                isHandleNotImplementResponse = true
            }
            var error: String? = null
            try {
                // peekBody reads a copy, so the caller can still consume the body; a parse failure
                // is logged and leaves the message null, which is sent as an empty string.
                error = errorTransformer
                    .transform(response.peekBody(Long.MAX_VALUE).string(), HttpErrors::class.java)
                    ?.firstError()
            } catch (ex: Exception) {
                Logger.e(ex)
            }

            // The update screen must be started from the main thread
            Handler(Looper.getMainLooper()).post {
                // The flag is set on the calling thread before this block is posted.
                val message = error ?: ""
                if (enable) {
                    accountModel.logout()
                }
                val intent = Intent(context, UpdateAppActivity::class.java)
                intent.putExtra("KEY_MESSAGE", message)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                context.startActivity(intent)
            }
        }
        return response
    }

    fun reset() {
        isHandleNotImplementResponse = false
    }
}
