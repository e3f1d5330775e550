/*
 * Backend error for denied access; a null message becomes an empty exception message.
 */
package by.dorrinix.authentication.core.exception

class AccessDeniedException(
    private val messageError: String? = null
) : BackendBaseException(messageError)
