/*
 * Holds an optional entity title and URL read from the JSON keys entity_title and entity_url.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
        @Json(name = "entity_title") val entityTitle: String?,
        @Json(name = "entity_url") val entityUrl: String?
) {
}
