/*
 * Credentials error built through the Int constructor, so error is null and the message empty.
 */
package by.dorrinix.authentication.core.exception

class NoAccountAvailableException : CredentialsException(0)
