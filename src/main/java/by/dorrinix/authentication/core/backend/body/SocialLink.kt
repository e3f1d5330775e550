/*
 * Moshi-generated JSON body with session_id, password and an optional login that defaults to null.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialLink(
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "password") val password: String,
    @Json(name = "login") val login: String? = null
)
