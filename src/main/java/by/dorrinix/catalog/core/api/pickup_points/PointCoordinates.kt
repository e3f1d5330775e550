/*
 * Nullable latitude and longitude read from the JSON keys lat and long, parcelable so they can be
 * passed between Android components.
 */
package by.dorrinix.catalog.core.api.pickup_points

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PointCoordinates(
    @Json(name = "lat") val lat: Float?,
    @Json(name = "long") val long: Float?
) : Parcelable
