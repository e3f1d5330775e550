/*
 * Pairs a courier delivery price with its nearest timeslot, both nullable, for JSON decoding
 * through Moshi codegen and for parceling.
 */
package by.dorrinix.catalog.core.api.prime

import android.os.Parcelable
import by.dorrinix.catalog.core.api.price.PriceContainer
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PrimeDeliveryCourier(
    @Json(name="price") val price: PriceContainer?,
    @Json(name="nearest_timeslot") val nearestTimeslot: PrimeTimeslot?,
) : Parcelable
