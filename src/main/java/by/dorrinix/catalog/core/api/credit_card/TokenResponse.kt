/*
 * Holds a token together with user and timestamp strings, each nullable and matched by JSON name.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "user") val user: String?,
    @Json(name = "timestamp") val timestamp: String?,
    @Json(name = "token") val token: String?
)
