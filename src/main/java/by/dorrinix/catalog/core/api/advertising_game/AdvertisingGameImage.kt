package by.dorrinix.catalog.core.api.advertising_game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class: value-based equals, hashCode and copy.
 */
@JsonClass(generateAdapter = true)
data class AdvertisingGameImage(
    @Json(name = "360x248") val x360: String?,
    @Json(name = "720x496") val x720: String?,
    @Json(name = "1080x744") val x1080: String?,
    @Json(name = "1440x992") val x1440: String?
)
