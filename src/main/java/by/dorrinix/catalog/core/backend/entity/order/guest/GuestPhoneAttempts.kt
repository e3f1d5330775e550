package by.dorrinix.catalog.core.backend.entity.order.guest

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so readers need a fallback when attempts or interval is absent.
 */
data class GuestPhoneAttempts(
    @field:b_2("attempts")
    val attempts: Int?,
    @field:b_2("interval")
    val interval: Long?
)
