/*
 * Light and dark sticker themes, each optional with a null default, read by Moshi and passed
 * between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StickerThemes(
    @Json(name = "light") val light: StickerThemeValue? = null,
    @Json(name = "dark") val dark: StickerThemeValue? = null
) : Parcelable
