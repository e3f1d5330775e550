/*
 * Carries a required id, message and data value. data is typed Any, so its JSON shape is left
 * open.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardVerificationValueRequiredEvent(
        @field:Json(name = "id")
        val id: String,
        @field:Json(name = "message")
        val message: String,
        @field:Json(name = "data")
        val data: Any
) : Event
