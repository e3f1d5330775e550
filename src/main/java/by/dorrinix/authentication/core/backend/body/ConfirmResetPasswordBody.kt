/*
 * Request body for confirming a password reset: an optional key, the new password and its repeat,
 * named repeat_password in JSON.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmResetPasswordBody(
    @Json(name = "key")
    val key: String?,
    @Json(name = "password")
    val password: String,
    @Json(name = "repeat_password")
    val repeatPassword: String
)
