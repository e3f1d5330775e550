package logging

import timber.log.Timber

/**
 * Logs what the sign-in providers report: informational messages and failures with their cause.
 */
object ErrorLogger {

    fun logInfo(message: String?) = Timber.i(message)

    fun logError(message: String?, throwable: Throwable?) = Timber.e(throwable, message)
}
