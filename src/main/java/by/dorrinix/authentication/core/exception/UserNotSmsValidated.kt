/*
 * Backend error type; a null messageError becomes an empty message with a null error.
 */
package by.dorrinix.authentication.core.exception

class UserNotSmsValidated(
    private val messageError: String? = null
) : BackendBaseException(messageError)
