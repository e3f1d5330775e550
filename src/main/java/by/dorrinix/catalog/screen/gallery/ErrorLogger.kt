/*
 * Forwards any throwable it receives to the shared logger's error method.
 */
package by.dorrinix.catalog.screen.gallery

import logging.Logger

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        Logger.instance.e(exception)
    }
}
