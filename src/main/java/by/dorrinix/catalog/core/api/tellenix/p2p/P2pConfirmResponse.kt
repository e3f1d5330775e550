/*
 * Holds the id and authorization URL read from a JSON object; either may be absent.
 */
package by.dorrinix.catalog.core.api.tellenix.p2p

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class P2pConfirmResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "authorizationUrl") val authorizationUrl: String?
)
