/*
 * Backend error type whose message goes to BackendBaseException; its private copy is not exposed.
 */
package by.dorrinix.authentication.core.exception

class ConflictModifyException(
    private val messageError: String? = null
) : BackendBaseException(messageError)
