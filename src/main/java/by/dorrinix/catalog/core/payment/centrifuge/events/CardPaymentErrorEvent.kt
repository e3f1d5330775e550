/*
 * Describes the card.payment.error event; its Gson payload holds an id, a message and a data field
 * of any type, each bound to the same-named JSON key.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

object CardPaymentErrorEvent : BaseEvent {
    override val event: String
        get() = "card.payment.error"
    override val eventClass: Class<out EventData>
        get() = CardPaymentErrorData::class.java

    data class CardPaymentErrorData(
        @SerializedName("id")
        val id: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("data")
        val data: Any
    ) :
        EventData
}
