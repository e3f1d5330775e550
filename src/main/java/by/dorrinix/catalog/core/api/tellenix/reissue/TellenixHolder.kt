/*
 * Holds a nullable holder string and nullable term and ttl integers read from JSON.
 */
package by.dorrinix.catalog.core.api.tellenix.reissue

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TellenixHolder(
    @Json(name = "holder") val holder: String?,
    @Json(name = "term") val term: Int?,
    @Json(name = "ttl") val ttl: Int?
)
