/*
 * Backend failure for denied access, carrying an optional server message text.
 */
package by.dorrinix.core.exception

class AccessDeniedException(
    private val messageError: String? = null
) : BackendBaseException(messageError)
