/*
 * Holds an error with optional id, title and detail strings, plus a free-form meta value of any
 * JSON shape.
 */
package by.dorrinix.authentication.core.entity.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoAuthError(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "detail") val detail: String?,
    @Json(name = "meta") val meta: Any?
)
