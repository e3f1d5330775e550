/*
 * Data class backend error; two instances are equal when messageError matches.
 */
package by.dorrinix.authentication.core.exception

data class NotFoundException(
    val messageError: String? = null
) : BackendBaseException(messageError)
