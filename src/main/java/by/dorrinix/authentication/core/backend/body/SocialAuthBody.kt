/*
 * Holds a nullable type with no default, plus access_token and auth_code, each of which defaults
 * to null.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialAuthBody(
  @Json(name = "type") val type: String?,
  @Json(name = "access_token") val accessToken: String? = null,
  @Json(name = "auth_code") val authCode: String? = null
)
