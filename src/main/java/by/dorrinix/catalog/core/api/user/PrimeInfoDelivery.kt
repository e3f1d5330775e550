/*
 * Wraps the optional delivery time slot found under the JSON key time_slot.
 */
package by.dorrinix.catalog.core.api.user

import by.dorrinix.catalog.core.api.prime.CartTimeslot
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrimeInfoDelivery(
    @Json(name = "time_slot")
    val timeslot: CartTimeslot?
)
