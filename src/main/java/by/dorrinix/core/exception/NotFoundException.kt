package by.dorrinix.core.exception

/**
 * Not-found backend failure; as a data class, equality compares its message.
 */
data class NotFoundException(
    val messageError: String? = null
) : BackendBaseException(messageError)
