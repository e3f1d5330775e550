/*
 * Wraps the order processing schedule as a Workweek; because it is a data class, two instances
 * with equal schedules compare equal, and @Parcelize builds its Parcel handling.
 */
package by.dorrinix.catalog.core.api.shop

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
/**
 * Shop order processing
 */
public data class ShopOrderProcessing(
        @Json(name = "schedule") public val schedule: Workweek?
) : Parcelable
