package by.dorrinix.core.exception

/**
 * Backend failure for too many attempts, exposing its optional message publicly.
 */
class TooManyAttemptsException(
    val messageError: String? = null
) : BackendBaseException(messageError)
