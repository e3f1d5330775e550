/*
 * Runtime error whose non-null message property overrides Throwable's nullable message.
 */
package by.dorrinix.authentication.core.exception

class RegistrationNotCompleteException(
    override val message: String
) : RuntimeException(message)
