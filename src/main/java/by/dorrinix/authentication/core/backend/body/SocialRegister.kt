/*
 * Moshi-generated JSON body carrying a nullable session_id and a required email.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialRegister(
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "email") val email: String,
)
