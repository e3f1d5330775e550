package by.dorrinix.core.exception

/**
 * Unchecked exception that overrides its message property as a non-null String.
 */
class RegistrationNotCompleteException(override val message: String) : RuntimeException(message)
