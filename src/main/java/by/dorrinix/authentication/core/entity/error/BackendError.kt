/*
 * Holds one backend error as a key plus a human-readable message, both required.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackendError(
    @Json(name = "key") val key: String,
    @Json(name = "message") val message: String
)
