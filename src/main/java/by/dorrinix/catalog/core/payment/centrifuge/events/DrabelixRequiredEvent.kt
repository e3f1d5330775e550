package by.dorrinix.catalog.core.payment.centrifuge.events

import com.google.gson.annotations.SerializedName as b_2

object DrabelixRequiredEvent : BaseEvent {
    override val event: String
        get() = "card.3ds.required"
    override val eventClass: Class<out EventData>
        get() = DrabelixRequiredData::class.java

    /**
     * Payload for "card.3ds.required"; url maps from the "3ds_url" key, the others by their own
     * names.
     */
    data class DrabelixRequiredData(
        @b_2("id")
        val id: String,
        @b_2("status")
        val status: Status,
        @b_2("3ds_url")
        val url: String
    ) :
        EventData
}
