/*
 * Describes the card.3ds.required event; its payload has an id, a Status and a url field taken
 * from the 3ds_url JSON key rather than a key named url.
 */
package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName

object DrabelixRequiredEvent : BaseEvent {
    override val event: String
        get() = "card.3ds.required"
    override val eventClass: Class<out EventData>
        get() = DrabelixRequiredData::class.java

    data class DrabelixRequiredData(
        @SerializedName("id")
        val id: String,
        @SerializedName("status")
        val status: Status,
        @SerializedName("3ds_url")
        val url: String
    ) :
        EventData
}
