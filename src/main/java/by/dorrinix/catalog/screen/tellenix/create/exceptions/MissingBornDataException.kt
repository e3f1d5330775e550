/*
 * A MissingDataException subtype that passes its detail and message through unchanged.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

class MissingBornDataException(detail: String?, message: String?) : MissingDataException(detail, message)
