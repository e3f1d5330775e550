/*
 * Parcelable review summary holding a rating, a count and two URIs; count falls back to 0 when the
 * constructor is called without it.
 */
package by.dorrinix.catalog.core.api.shop

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShopProductReviews(
    @Json(name = "rating")
    val rating: Float?,
    @Json(name = "count")
    val count: Int? = 0,
    @Json(name = "html_url")
    val htmlUrl: Uri?,
    @Json(name = "url")
    val url: Uri?
) : Parcelable
