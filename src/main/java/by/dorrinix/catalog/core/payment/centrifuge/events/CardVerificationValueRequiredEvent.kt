package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Matched on "card.verification_value.required". Unlike the field-less events, its payload is
 * parsed into the nested data class.
 */
object CardVerificationValueRequiredEvent : BaseEvent {
    override val event: String
        get() = "card.verification_value.required"
    override val eventClass: Class<out EventData>
        get() = CardVerificationValueRequiredData::class.java

    data class CardVerificationValueRequiredData(
        @JsonField("id")
        val id: String,
        @JsonField("message")
        val message: String,
        @JsonField("data")
        val data: Any,
    ) : EventData
}
