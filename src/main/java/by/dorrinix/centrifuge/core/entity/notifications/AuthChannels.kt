/*
 * Body for the channel auth call: an optional client id serialized as "client", and a required
 * list of channel names serialized as "channels".
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthChannels(
    @Json(name = "client")
    val clientId: String?,

    @Json(name = "channels")
    val channels: List<String>,
)
