package by.dorrinix.core.exception

/**
 * Unchecked exception for an already existing profile, carrying a nullable message.
 */
class ProfileExistException(message: String?) : RuntimeException(message)
