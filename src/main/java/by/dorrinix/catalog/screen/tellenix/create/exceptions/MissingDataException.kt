/*
 * A base Throwable that keeps a separate detail string beside its message, and either may be null.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

open class MissingDataException(val detail: String?, message: String?) : Throwable(message)
