package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName as b_2

object CardPaymentErrorEvent : BaseEvent {
    override val event: String
        get() = "card.payment.error"
    override val eventClass: Class<out EventData>
        get() = CardPaymentErrorData::class.java

    /**
     * Same fields as CardAuthErrorData but bound to "card.payment.error"; data stays untyped as
     * Any.
     */
    data class CardPaymentErrorData(
        @b_2("id")
        val id: String,
        @b_2("message")
        val message: String,
        @b_2("data")
        val data: Any
    ) :
        EventData
}
