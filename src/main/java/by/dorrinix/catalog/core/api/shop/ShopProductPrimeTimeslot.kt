/*
 * Wraps the nullable nearest timeslot, read from the JSON "timeslot" field; Moshi generates its
 * adapter.
 */
package by.dorrinix.catalog.core.api.shop

import by.dorrinix.catalog.core.api.prime.PrimeTimeslot
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopProductPrimeTimeslot(
    @Json(name = "timeslot")
    val nearestTimeslot: PrimeTimeslot?
)
