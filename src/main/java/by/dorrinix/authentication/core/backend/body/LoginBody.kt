/*
 * Request body for logging in with a login and password, both required non-null JSON strings.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBody(
    @Json(name = "login")
    val login: String,
    @Json(name = "password")
    val password: String
)
