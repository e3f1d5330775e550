/*
 * Holds the URLs of one uploaded photo, one per size key in the JSON. It can travel in a Parcel.
 * Only the first four URLs default to null; the last three must always be passed in Kotlin code.
 */
package by.dorrinix.catalog.core.api.upload

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PhotoUploadImages(
    @Json(name = "original")
    val originalUrl: String? = null,
    @Json(name = "80x80")
    val px80Url: String? = null,
    @Json(name = "100x100")
    val px100Url: String? = null,
    @Json(name = "800x800")
    val px800Url: String? = null,
    @Json(name = "1280x1280")
    val px1280x1280: String?,
    @Json(name = "x80")
    val x80: String?,
    @Json(name = "mobile_list")
    val mobileList: String?
) : Parcelable
