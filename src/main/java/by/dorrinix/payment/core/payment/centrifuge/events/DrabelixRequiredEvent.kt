package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are required; the wire key "3ds_url" maps to url.
 */
@JsonClass(generateAdapter = true)
internal data class DrabelixRequiredEvent(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: Status,
    @Json(name = "3ds_url") val url: String
) : Event {

    /**
     * The payload of the event, read by its own adapter; the same fields as the event.
     */
    @JsonClass(generateAdapter = true)
    data class DrabelixRequiredData(
            @Json(name = "id") val id: String,
            @Json(name = "status") val status: Status,
            @Json(name = "3ds_url") val url: String
    )
}
