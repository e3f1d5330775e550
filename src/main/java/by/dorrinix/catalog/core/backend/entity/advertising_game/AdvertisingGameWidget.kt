/*
 * Holds the widget's title and colours plus a banner image set, whose getPromoGameImage picks one
 * URL by screen size bucket.
 */
package by.dorrinix.catalog.core.backend.entity.advertising_game

import com.google.gson.annotations.SerializedName

/**
 * font_color and background are kept as raw strings and are not parsed here.
 */
data class AdvertisingGameWidget(
    @SerializedName("title") val title: String?,
    @SerializedName("image") val image: AdvertisingGameBannerImage?,
    @SerializedName("font_color") val fontColor: String?,
    @SerializedName("background") val background: String?
)
