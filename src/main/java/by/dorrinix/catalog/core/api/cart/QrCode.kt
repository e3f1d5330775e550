/*
 * Parcelable pair of a MIME type and image content, which JSON carries under base64_content.
 * Either field may be null.
 */
package by.dorrinix.catalog.core.api.cart

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class QrCode(
    @Json(name = "mime_type")
    public val mimeType: String?,
    @Json(name = "base64_content")
    public val image: String?,
) : Parcelable
