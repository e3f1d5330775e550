/*
 * Holds one cart delivery timeslot with nullable bounds and availability, decoded by
 * CartTimeslotJsonAdapter and passable between Android components as a Parcelable.
 */
package by.dorrinix.catalog.core.api.prime

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@JsonClass(generateAdapter = true)
data class CartTimeslot(
    @Json(name = "id") val id: String?,
    @Json(name = "start_at") val startAt: Date? = null,
    @Json(name = "end_at") val endAt: Date? = null,
    @Json(name = "is_available") val isAvailable: Boolean? = null,
) : Parcelable
