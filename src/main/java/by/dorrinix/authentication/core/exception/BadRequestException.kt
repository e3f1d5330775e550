/*
 * Data class backend error for a bad request; equality compares messageError.
 */
package by.dorrinix.authentication.core.exception

data class BadRequestException(
    val messageError: String? = null
) : BackendBaseException(messageError)
