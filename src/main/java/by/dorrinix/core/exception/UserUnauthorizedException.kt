package by.dorrinix.core.exception

/**
 * Credential failure with a null message, for an unauthorized user.
 */
class UserUnauthorizedException : CredentialsException(null)
