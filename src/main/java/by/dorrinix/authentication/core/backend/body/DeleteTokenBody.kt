/*
 * Request body for deleting a token: a nullable uuid, a platform defaulting to "android", and a
 * required application.
 */
package by.dorrinix.authentication.core.backend.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTokenBody(
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "platform")
    val platform: String? = "android",
    @Json(name = "application")
    val application: String
)
