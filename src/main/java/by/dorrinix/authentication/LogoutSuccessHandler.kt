/*
 * Logs a fixed message at error level after logout; the response itself is never read.
 */
package by.dorrinix.authentication

import retrofit2.Response

internal class LogoutSuccessHandler {
    suspend operator fun invoke(response: Response<*>) = timber.log.Timber.e("success")
}
