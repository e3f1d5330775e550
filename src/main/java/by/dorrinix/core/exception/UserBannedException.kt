package by.dorrinix.core.exception

/**
 * Credential failure for a banned user that passes its message into error.
 */
class UserBannedException(
    val messageError: String? = null
): CredentialsException(messageError)
