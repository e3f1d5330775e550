package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * data accepts any JSON value except null, and all three fields are required.
 */
@JsonClass(generateAdapter = true)
data class CardPaymentErrorEvent(
        @Json(name = "id")
        val id: String,
        @Json(name = "message")
        val message: String,
        @Json(name = "data")
        val data: Any
): Event {
    /**
     * The payload of the event, read by its own adapter; the same fields as the event.
     */
    @JsonClass(generateAdapter = true)
    data class CardPaymentErrorData(
            @Json(name = "id")
            val id: String,
            @Json(name = "message")
            val message: String,
            @Json(name = "data")
            val data: Any
    )
}
