package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName as b_2

object CardAuthErrorEvent : BaseEvent {
    override val event: String
        get() = "card.authorization.error"
    override val eventClass: Class<out EventData>
        get() = CardAuthErrorData::class.java

    /**
     * Payload for "card.authorization.error"; data is typed Any, so its shape is not fixed here.
     */
    data class CardAuthErrorData(
        @b_2("id")
        val id: String,
        @b_2("message")
        val message: String,
        @b_2("data")
        val data: Any
    ) :
        EventData
}
