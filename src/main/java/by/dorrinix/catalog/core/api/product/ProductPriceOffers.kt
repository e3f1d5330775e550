/*
 * Holds an offer count and a URL string, read from the JSON keys "count" and "html_url"; either
 * field may be null.
 */
package by.dorrinix.catalog.core.api.product

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
public data class ProductPriceOffers(
    @Json(name = "count") public val count: Int?,
    @Json(name = "html_url") public val url: String?
) : Parcelable
