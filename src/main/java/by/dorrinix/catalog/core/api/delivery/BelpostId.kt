/*
 * Wraps a single optional id string read from the JSON key id.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BelpostId(
        @Json(name = "id") val id: String?
)
