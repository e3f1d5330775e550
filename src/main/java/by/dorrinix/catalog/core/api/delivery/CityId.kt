/*
 * Wraps an optional numeric city id read from the JSON key id.
 */
package by.dorrinix.catalog.core.api.delivery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CityId(
        @Json(name = "id") val id: Long?
)
