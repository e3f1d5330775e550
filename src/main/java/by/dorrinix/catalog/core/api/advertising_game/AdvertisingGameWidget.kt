/*
 * Holds the optional title, banner image, font colour and background of an advertising game
 * widget, mapped from snake_case JSON keys.
 */
package by.dorrinix.catalog.core.api.advertising_game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisingGameWidget(
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: AdvertisingGameBannerImage?,
    @Json(name = "font_color") val fontColor: String?,
    @Json(name = "background") val background: String?
)
