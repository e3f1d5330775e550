/*
 * Describes the card.authorization.error event: its name and a payload class whose id, message and
 * data fields map to JSON keys of the same name through Gson.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

object CardAuthErrorEvent : BaseEvent {
    override val event: String
        get() = "card.authorization.error"
    override val eventClass: Class<out EventData>
        get() = CardAuthErrorData::class.java

    data class CardAuthErrorData(
        @SerializedName("id")
        val id: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("data")
        val data: Any
    ) :
        EventData
}
