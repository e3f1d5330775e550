/*
 * Throwable that only forwards its nullable message to the Throwable constructor.
 */
package api.errors

class MessageException(message: String?) : Throwable(message)
