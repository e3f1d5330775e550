/*
 * Binds one event name to a nested payload class, so the parser hands Gson the whole message and
 * gets back this class with its id, message and data fields filled.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

object CardVerificationValueRequiredEvent : BaseEvent {
    override val event: String
        get() = "card.verification_value.required"
    override val eventClass: Class<out EventData>
        get() = CardVerificationValueRequiredData::class.java

    data class CardVerificationValueRequiredData(
        @SerializedName("id")
        val id: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("data")
        val data: Any,
    ) : EventData
}
