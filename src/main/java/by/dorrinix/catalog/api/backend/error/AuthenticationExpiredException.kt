/*
 * An unchecked exception with no message or cause, so only its type tells it apart.
 */
package by.dorrinix.catalog.api.backend.error

class AuthenticationExpiredException: RuntimeException()
