/*
 * Holds three required strings; repeatPassword maps to the snake_case JSON name "repeat_password".
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationBody(
  @Json(name = "email") val email: String,
  @Json(name = "password") val password: String,
  @Json(name = "repeat_password") val repeatPassword: String
)
