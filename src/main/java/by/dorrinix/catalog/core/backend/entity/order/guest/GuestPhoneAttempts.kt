/*
 * Gson reads a nullable attempts count and a nullable interval from the "attempts" and "interval"
 * keys.
 */
package by.dorrinix.catalog.core.backend.entity.order.guest

import com.google.gson.annotations.SerializedName

data class GuestPhoneAttempts(
    @field:SerializedName("attempts")
    val attempts: Int?,
    @field:SerializedName("interval")
    val interval: Long?
)
