package by.dorrinix.core.exception

/**
 * Backend failure for a user without SMS validation; the message is kept privately.
 */
class UserNotSmsValidated(
    private val messageError: String? = null
) : BackendBaseException(messageError)
