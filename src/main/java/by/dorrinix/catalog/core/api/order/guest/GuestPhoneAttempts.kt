/*
 * JSON model pairing a nullable "attempts" count with a nullable Long "interval".
 */
package by.dorrinix.catalog.core.api.order.guest

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuestPhoneAttempts(
    @Json(name = "attempts") val attempts: Int?,
    @Json(name = "interval") val interval: Long?
)
