/*
 * Runtime error carrying a message; it is not a BackendBaseException subtype.
 */
package by.dorrinix.authentication.core.exception

class BackendException(message: String?) : RuntimeException(message)
