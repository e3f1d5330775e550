package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are non-null, so neither may be missing or null in the payload.
 */
@JsonClass(generateAdapter = true)
data class CardTokenizeOperationStatusChangedEvent(
        @Json(name = "id")
        val id: String,
        @Json(name = "status")
        val status: Status
): Event {
    /**
     * The payload of the event, read by its own adapter; the same fields as the event.
     */
    @JsonClass(generateAdapter = true)
    data class CardTokenizeOperationStatusChangedData(
            @Json(name = "id")
            val id: String,
            @Json(name = "status")
            val status: Status
    )
}
