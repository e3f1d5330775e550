/*
 * Wraps the optional time slot that Gson reads from the time_slot JSON key.
 */
package by.dorrinix.catalog.core.backend.entity.user

import by.dorrinix.catalog.core.backend.entity.prime.CartTimeslot

import com.google.gson.annotations.SerializedName

data class PrimeInfoDelivery(
    @field:SerializedName("time_slot")
    val timeslot: CartTimeslot?
)
