/*
 * Describes an advertising game with text fields, nested image and widget objects, a date range
 * and a list of applications, each nullable and mapped from a JSON key. The Date fields need a
 * Date adapter registered with the Moshi instance that reads this class.
 */
package by.dorrinix.catalog.core.api.advertising_game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class AdvertisingGameInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "terms") val terms: String?,
    @Json(name = "consent") val consent: String?,
    @Json(name = "confirmed_at") val confirmedAt: Date?,
    @Json(name = "image") val image: AdvertisingGameImage?,
    @Json(name = "background") val background: String?,
    @Json(name = "widget") val widget: AdvertisingGameWidget?,
    @Json(name = "date_from") val dateFrom: Date?,
    @Json(name = "date_till") val dateTill: Date?,
    @Json(name = "applications") val applications: List<String>?,
    @Json(name = "platform") val platform: String?,
)
