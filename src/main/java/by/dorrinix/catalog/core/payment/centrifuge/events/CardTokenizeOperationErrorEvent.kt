package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName as b_2

object CardTokenizeOperationErrorEvent : BaseEvent {
    override val event: String
        get() = "card.tokenize.operation.error"
    override val eventClass: Class<out EventData>
        get() = CardTokenizeOperationErrorData::class.java

    /**
     * Unlike the other error payloads, this one also carries a status alongside the message and
     * untyped data.
     */
    data class CardTokenizeOperationErrorData(
        @b_2("id")
        val id: String,
        @b_2("status")
        val status: Status,
        @b_2("message")
        val message: String,
        @b_2("data")
        val data: Any
    ) :
        EventData
}
