package by.dorrinix.core.exception

/**
 * Unchecked exception for a missing user, with an optional overridden public message.
 */
class UserNotFoundException(override val message: String? = null) : RuntimeException(message)
