/*
 * Wraps a refresh token whose JSON name is "token", not the property name.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenBody(
  @Json(name = "token")
  val refreshToken: String
)
