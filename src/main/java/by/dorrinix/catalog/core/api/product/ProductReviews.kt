/*
 * Parcelable, Moshi-mapped review summary. Its count falls back to 0 only when the key is omitted,
 * so an explicit JSON null stays null.
 */
package by.dorrinix.catalog.core.api.product

import android.net.Uri
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class ProductReviews(
    @param:Json(name = "rating") public val ratingInt: Int?,
    @param:Json(name = "count") public val count: Int? = 0,
    @param:Json(name = "html_url") public val htmlUrl: Uri?,
    @param:Json(name = "url") public val url: Uri?,
) : Parcelable
