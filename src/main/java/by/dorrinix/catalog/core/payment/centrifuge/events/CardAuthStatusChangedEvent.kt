/*
 * Describes the card.authorization.status.changed event, whose payload carries an id and a Status
 * read from the JSON keys id and status via Gson annotations.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

object CardAuthStatusChangedEvent : BaseEvent {
    override val event: String
        get() = "card.authorization.status.changed"
    override val eventClass: Class<out EventData>
        get() = CardAuthStatusChangedData::class.java

    data class CardAuthStatusChangedData(
        @SerializedName("id")
        val id: String,
        @SerializedName("status")
        val status: Status
    ) :
        EventData
}
