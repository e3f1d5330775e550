package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName as b_2

object CardTokenizeOperationStatusChangedEvent : BaseEvent {
    override val event: String
        get() = "card.tokenize.operation.status.changed"
    override val eventClass: Class<out EventData>
        get() = CardTokenizeOperationStatusChangedData::class.java

    /**
     * Payload for "card.tokenize.operation.status.changed"; holds only the id and its Status, with
     * no error fields.
     */
    data class CardTokenizeOperationStatusChangedData(
        @b_2("id")
        val id: String,
        @b_2("status")
        val status: Status,
    ) :
        EventData
}
