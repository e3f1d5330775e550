package by.dorrinix.catalog.core.backend.entity.advertising_game

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Its image set picks sizes by the same screen-size buckets.
 */
data class AdvertisingGameWidget(
    @JsonField("title") val title: String?,
    @JsonField("image") val image: AdvertisingGameBannerImage?,
    @JsonField("font_color") val fontColor: String?,
    @JsonField("background") val background: String?
)
