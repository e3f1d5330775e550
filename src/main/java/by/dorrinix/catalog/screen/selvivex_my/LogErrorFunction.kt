/*
 * Logs its argument through Timber as an error; the argument must be a Throwable, or the cast
 * throws.
 */
package by.dorrinix.catalog.screen.selvivex_my

import kotlin.jvm.internal.Lambda

class LogErrorFunction : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        timber.log.Timber.e(t as Throwable)
    }

    companion object {
        val logErrorInstance = LogErrorFunction()
    }
}
