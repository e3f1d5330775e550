/*
 * Holds an optional summary message and optional lists of validation messages, keyed by field
 * name.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackendValidationError(
    @Json(name = "message") val message: String?,
    @Json(name = "errors") val errors: Map<String, List<String>>?
)
