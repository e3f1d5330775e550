/*
 * Holds a project and a name read from JSON, both nullable.
 */
package by.dorrinix.payment.core.entity.feature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feature(
    @Json(name = "project") val project: String?,
    @Json(name = "name") val name: String?
)
