/*
 * Logs each error through Logger.e; it serves as AuthLoginListener's sync error callback.
 */
package by.dorrinix.catalog

import logging.Logger

object ErrorLogConsumer : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error)
    }
}
