package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName as b_2

object CardPaymentStatusChangedEvent : BaseEvent {
    override val event: String
        get() = "card.payment.status.changed"
    override val eventClass: Class<out EventData>
        get() = CardPaymentStatusChangedData::class.java

    /**
     * Payload for "card.payment.status.changed"; carries only the id and Status, like the
     * authorization variant.
     */
    data class CardPaymentStatusChangedData(
        @b_2("id")
        val id: String,
        @b_2("status")
        val status: Status,
    ) :
        EventData
}
