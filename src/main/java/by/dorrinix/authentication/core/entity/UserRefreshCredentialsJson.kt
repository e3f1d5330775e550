/*
 * Holds an optional access token and an optional expires_in number, with no refresh token key.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRefreshCredentialsJson(
  @Json(name = "access_token")
  val accessToken: String?,

  @Json(name = "expires_in")
  val expiresIn: Long?
)
