/*
 * A plain Throwable whose only payload is its optional message.
 */
package by.dorrinix.catalog.screen.tellenix.create.exceptions

class ProductCreateException(message: String?) : Throwable(message)
