/*
 * Holds a rating value string, its status and a period, all nullable. Moshi reads it from JSON,
 * and Parcelize lets it travel in Android Parcels.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import by.dorrinix.catalog.core.backend.entity.shop.SuccessRatingStatus

@JsonClass(generateAdapter = true)
@Parcelize
data class ShopSuccessRating(
    @Json(name = "value")
    val value: String?,

    @Json(name = "status")
    val status: SuccessRatingStatus?,

    @Json(name = "period")
    val period: Int?,
) : Parcelable
