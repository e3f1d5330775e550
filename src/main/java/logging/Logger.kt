package logging

import timber.log.Timber

/**
 * The app's log, written through Timber, so it goes wherever the planted trees send it. tag sets
 * the tag of the next line only.
 */
object Logger {

    /**
     * The same log, for callers that reach it as a tree or as the error log.
     */
    val tree: Logger
        get() = this

    val errorLogger: Logger
        get() = this

    val instance: Logger
        get() = this

    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun ttag(tag: String) = tag(tag)

    fun d(message: String?) = Timber.d(message)

    fun debug(message: String?) = d(message)

    fun log(message: String?) = d(message)

    fun i(message: String?) = Timber.i(message)

    fun warn(message: String?) = Timber.w(message)

    fun e(throwable: Throwable?) = Timber.e(throwable)

    fun e(message: String?) = Timber.e(message)

    fun e(message: String?, throwable: Throwable?) = Timber.e(throwable, message)

    fun error(throwable: Throwable?) = e(throwable)

    fun error(message: String?, throwable: Throwable?) = e(message, throwable)

    fun logError(throwable: Throwable?) = e(throwable)

    fun logError(message: String?, throwable: Throwable?) = e(message, throwable)

    fun catchException(throwable: Throwable?) = e(throwable)
}
