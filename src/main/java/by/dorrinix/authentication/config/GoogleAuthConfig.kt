package by.dorrinix.authentication.config

/**
 * Create config for Google Auth.
 */
data class GoogleAuthConfig(
  /**
   * Server client id for auth.
   */
  val serverClientId: String
)
