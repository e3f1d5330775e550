/*
 * Holds an optional error code and its description, read from "error" and "error_description".
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "error") val error: String?,
    @Json(name = "error_description") val description: String?
)
