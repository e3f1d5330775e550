/*
 * Wraps one server client ID string in an immutable data class.
 */
package app.auth.config

data class GoogleAuthConfig(val serverClientId: String)
