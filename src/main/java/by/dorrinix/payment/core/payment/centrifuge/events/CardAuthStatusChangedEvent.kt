/*
 * Models a card authentication status change with an id and a Status. A nested data class has the
 * same two JSON fields, and both classes are marked for generated Moshi adapters.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardAuthStatusChangedEvent(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: Status
): Event {

    @JsonClass(generateAdapter = true)
    data class CardAuthStatusChangedData(
            @Json(name = "id")
            val id: String,
            @Json(name = "status")
            val status: Status
    )
}
