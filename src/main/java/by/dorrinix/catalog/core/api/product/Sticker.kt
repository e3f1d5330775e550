/*
 * Sticker model that Moshi reads from JSON and Android passes as a Parcelable; only type and
 * htmlUrl have defaults, so only they may be omitted.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Sticker(
    @Json(name = "type") val type: String? = null,
    @Json(name = "label") val label: String?,
    @Json(name = "colors") val colors: StickerThemes?,
    @Json(name = "html_url") val htmlUrl: String? = null
) : Parcelable
