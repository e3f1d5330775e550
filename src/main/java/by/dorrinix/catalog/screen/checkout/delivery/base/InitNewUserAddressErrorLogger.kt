/*
 * Logs a failure while initialising a new user address, under an initNewUserAddress prefix.
 */
package by.dorrinix.catalog.screen.checkout.delivery.base

import logging.Logger

object InitNewUserAddressErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.errorLogger.error("initNewUserAddress: ", throwable)
    }
}
