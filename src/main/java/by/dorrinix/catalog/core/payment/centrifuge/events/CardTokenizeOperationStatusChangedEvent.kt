/*
 * Describes the card.tokenize.operation.status.changed event, whose payload holds only an id and a
 * Status, read by Gson from the id and status JSON keys.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

object CardTokenizeOperationStatusChangedEvent : BaseEvent {
    override val event: String
        get() = "card.tokenize.operation.status.changed"
    override val eventClass: Class<out EventData>
        get() = CardTokenizeOperationStatusChangedData::class.java

    data class CardTokenizeOperationStatusChangedData(
        @SerializedName("id")
        val id: String,
        @SerializedName("status")
        val status: Status,
    ) :
        EventData
}
