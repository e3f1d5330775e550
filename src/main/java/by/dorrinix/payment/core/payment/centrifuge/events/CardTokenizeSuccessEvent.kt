package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so absent or null keys still decode.
 */
@JsonClass(generateAdapter = true)
data class CardTokenizeSuccessEvent(
        @field:Json(name = "id")
        val id: String?,
        @field:Json(name = "card_id")
        val cardId: String?
) : Event {

    /**
     * The payload of the event, read by its own adapter; the same fields as the event.
     */
    @JsonClass(generateAdapter = true)
    data class CardTokenizeSuccessData(
            @field:Json(name = "id")
            val id: String?,
            @field:Json(name = "card_id")
            val cardId: String?
    )
}
