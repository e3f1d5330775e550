/*
 * One theme's bg and text strings, both nullable and without defaults, read by Moshi and passed as
 * a Parcelable.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StickerThemeValue(
    @Json(name = "bg") val bg: String?,
    @Json(name = "text") val text: String?
) : Parcelable
