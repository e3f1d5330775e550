/*
 * Holds four image strings, one per size key in the JSON, each null when its key is absent.
 */
package by.dorrinix.catalog.core.api.advertising_game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisingGameBannerImage(
    @Json(name = "72x68") val x72: String?,
    @Json(name = "144x136") val x144: String?,
    @Json(name = "216x204") val x216: String?,
    @Json(name = "288x272") val x288: String?
)
