/*
 * Wraps an optional list of BackendError entries read from an "errors" field.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackendErrors(
    @Json(name = "errors") val errors: List<BackendError>?
)
