/*
 * Describes the card.tokenize.operation.error event. Unlike the other error events, its payload
 * also carries a Status besides the id, message and untyped data, each read by Gson from the
 * matching JSON key.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

object CardTokenizeOperationErrorEvent : BaseEvent {
    override val event: String
        get() = "card.tokenize.operation.error"
    override val eventClass: Class<out EventData>
        get() = CardTokenizeOperationErrorData::class.java

    data class CardTokenizeOperationErrorData(
        @SerializedName("id")
        val id: String,
        @SerializedName("status")
        val status: Status,
        @SerializedName("message")
        val message: String,
        @SerializedName("data")
        val data: Any
    ) :
        EventData
}
