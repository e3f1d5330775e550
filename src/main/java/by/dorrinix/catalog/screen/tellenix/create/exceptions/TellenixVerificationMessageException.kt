/*
 * A Throwable with a message and a mutable longTimeToShow flag that defaults to false.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

class TellenixVerificationMessageException(message: String?, var longTimeToShow: Boolean = false) : Throwable(message)
