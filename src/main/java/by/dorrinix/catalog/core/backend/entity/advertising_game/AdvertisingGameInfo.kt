/*
 * Describes one advertising game as Gson reads it from JSON, with each property bound to the key
 * named in its annotation; the nested image and widget objects hold the size-keyed images.
 */
package by.dorrinix.catalog.core.backend.entity.advertising_game

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable, so an absent JSON key yields null rather than an error.
 */
data class AdvertisingGameInfo(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("terms") val terms: String?,
    @SerializedName("consent") val consent: String?,
    @SerializedName("confirmed_at") val confirmedAt: Date?,
    @SerializedName("image") val image: AdvertisingGameImage?,
    @SerializedName("background") val background: String?,
    @SerializedName("widget") val widget: AdvertisingGameWidget?,
    @SerializedName("date_from") val dateFrom: Date?,
    @SerializedName("date_till") val dateTill: Date?,
    @SerializedName("applications") val applications: List<String>?,
    @SerializedName("platform") val platform: String?
)
