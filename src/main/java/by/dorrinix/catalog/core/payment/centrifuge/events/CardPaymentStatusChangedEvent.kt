/*
 * Describes the card.payment.status.changed event, pairing that name with a payload of an id and a
 * Status bound by Gson to the id and status keys.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

object CardPaymentStatusChangedEvent : BaseEvent {
    override val event: String
        get() = "card.payment.status.changed"
    override val eventClass: Class<out EventData>
        get() = CardPaymentStatusChangedData::class.java

    data class CardPaymentStatusChangedData(
        @SerializedName("id")
        val id: String,
        @SerializedName("status")
        val status: Status,
    ) :
        EventData
}
