package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Same shape as CardAuthStatusChangedEvent: id and status must both be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class CardPaymentStatusChangedEvent(
        @Json(name = "id")
        val id: String,
        @Json(name = "status")
        val status: Status
): Event {
    /**
     * The payload of the event, read by its own adapter; the same fields as the event.
     */
    @JsonClass(generateAdapter = true)
    data class CardPaymentStatusChangedData(
            @Json(name = "id")
            val id: String,
            @Json(name = "status")
            val status: Status
    )
}
