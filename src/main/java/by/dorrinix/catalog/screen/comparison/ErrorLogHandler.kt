package by.dorrinix.catalog.screen.comparison

import logging.Logger

/**
 * Shared callback that passes any throwable, even null, to the error logger.
 */
internal object ErrorLogHandler : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        Logger.errorLogger.e(p1)
    }
}
