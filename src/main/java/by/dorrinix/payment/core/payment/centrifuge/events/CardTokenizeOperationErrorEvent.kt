/*
 * Holds the fields of an error event received as JSON: id, message and data are required, and
 * status alone may be null.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the status-changed events, status is nullable here, so a JSON null or a missing status
 * key is accepted.
 */
@JsonClass(generateAdapter = true)
data class CardTokenizeOperationErrorEvent(
        @Json(name = "id")
        val id: String,
        @Json(name = "status")
        val status: Status?,
        @Json(name = "message")
        val message: String,
        @Json(name = "data")
        val data: Any
): Event {
    /**
     * The payload of the event, read by its own adapter; the same fields as the event.
     */
    @JsonClass(generateAdapter = true)
    data class CardTokenizeOperationErrorData(
            @Json(name = "id")
            val id: String,
            @Json(name = "status")
            val status: Status?,
            @Json(name = "message")
            val message: String,
            @Json(name = "data")
            val data: Any
    )
}
