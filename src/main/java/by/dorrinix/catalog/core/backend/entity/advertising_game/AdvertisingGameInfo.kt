package by.dorrinix.catalog.core.backend.entity.advertising_game

import com.google.gson.annotations.SerializedName as JsonField
import java.util.Date

/**
 * Every field is nullable, so callers must handle each one being missing. Nothing here checks that
 * dateFrom comes before dateTill.
 */
data class AdvertisingGameInfo(
    @JsonField("id") val id: String?,
    @JsonField("title") val title: String?,
    @JsonField("terms") val terms: String?,
    @JsonField("consent") val consent: String?,
    @JsonField("confirmed_at") val confirmedAt: Date?,
    @JsonField("image") val image: AdvertisingGameImage?,
    @JsonField("background") val background: String?,
    @JsonField("widget") val widget: AdvertisingGameWidget?,
    @JsonField("date_from") val dateFrom: Date?,
    @JsonField("date_till") val dateTill: Date?,
    @JsonField("applications") val applications: List<String>?,
    @JsonField("platform") val platform: String?
)
