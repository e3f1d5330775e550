package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so id and status must both be present.
 */
@JsonClass(generateAdapter = true)
internal data class CardAuthStatusChangedEvent(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: Status
) : Event
