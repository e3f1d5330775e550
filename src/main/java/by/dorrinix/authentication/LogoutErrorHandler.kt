/*
 * Logs any logout failure through Timber at error level instead of rethrowing it.
 */
package by.dorrinix.authentication

internal class LogoutErrorHandler {
    suspend operator fun invoke(e: Throwable) = timber.log.Timber.e(e)
}
