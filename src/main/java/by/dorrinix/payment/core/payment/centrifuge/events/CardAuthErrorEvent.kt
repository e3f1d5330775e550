/*
 * Models a card authentication error with a required id, message and an arbitrary JSON data value.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CardAuthErrorEvent(
    @Json(name = "id") val id: String,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: Any
) : Event
