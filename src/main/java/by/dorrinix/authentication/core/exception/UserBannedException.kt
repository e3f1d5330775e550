/*
 * Credentials error whose messageError becomes both the base error and the exception message.
 */
package by.dorrinix.authentication.core.exception

class UserBannedException(
    val messageError: String? = null
) : CredentialsException(messageError)
