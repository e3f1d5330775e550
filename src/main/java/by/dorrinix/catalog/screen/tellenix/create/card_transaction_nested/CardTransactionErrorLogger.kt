/*
 * Logs any Throwable it is invoked with through the shared Logger's error logger.
 */
package by.dorrinix.catalog.screen.tellenix.create.card_transaction_nested

import logging.Logger

internal object CardTransactionErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        Logger.errorLogger.logError(throwable)
    }
}
