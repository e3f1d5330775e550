/*
 * Backend conflict error; keyError is stored privately and not passed to the base class.
 */
package by.dorrinix.authentication.core.exception

class ConflictException(
    val messageError: String? = null,
    private val keyError: String? = null
) : BackendBaseException(messageError)
