/*
 * Runtime error whose nullable message property overrides Throwable.message.
 */
package by.dorrinix.authentication.core.exception

class UserNotFoundException(
    override val message: String? = null
) : RuntimeException(message)
