/*
 * Wraps one required "token" string; JSON lacking it fails to parse.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaVerificationResponse(
    @Json(name = "token")
    val token: String
)
