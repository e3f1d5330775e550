/*
 * Describes a push token payload in which only application must be non-null; platform falls back
 * to "android" when the constructor is not given one.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushTokenBody(
    @Json(name = "user_id") val userId: Long?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "platform") val platform: String? = "android",
    @Json(name = "application") val application: String,
    @Json(name = "token") val token: String?
)
