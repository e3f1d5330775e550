/*
 * A Throwable with no message whose only payload is the msiUrl string.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

class UnknownUserException(val msiUrl: String) : Throwable()
