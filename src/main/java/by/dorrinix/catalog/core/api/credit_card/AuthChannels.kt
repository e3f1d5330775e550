/*
 * Pairs a nullable client id with a nullable list of channel strings, stored under the JSON keys
 * client and channels.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthChannels(
    @Json(name = "client") val clientId: String?,
    @Json(name = "channels") val channels: List<String>?,
)
