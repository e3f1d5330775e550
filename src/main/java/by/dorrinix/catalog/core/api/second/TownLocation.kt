/*
 * Holds one optional town id, read from and written as geo_town_id in JSON.
 */
package by.dorrinix.catalog.core.api.second

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TownLocation (
    @Json(name = "geo_town_id")
    val geoTownId: Int?,
)
