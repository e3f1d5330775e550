package by.dorrinix.core.exception

/**
 * Backend failure for a modification conflict, holding an optional message privately.
 */
class ConflictModifyException(
    private val messageError: String? = null
) : BackendBaseException(messageError)
