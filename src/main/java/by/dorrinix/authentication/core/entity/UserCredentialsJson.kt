/*
 * Uses the same three JSON keys as UserCredentials, but every field may be null and expires_in
 * stays a raw Long rather than a Date.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCredentialsJson(
  @Json(name = "access_token")
  val accessToken: String?,

  @Json(name = "refresh_token")
  val refreshToken: String?,

  @Json(name = "expires_in")
  val expiresIn: Long?
)
