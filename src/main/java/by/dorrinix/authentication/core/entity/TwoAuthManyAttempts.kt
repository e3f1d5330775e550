/*
 * Holds a too-many-attempts response: a required type plus an optional tries, timeout and phone
 * read from JSON.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoAuthManyAttempts(
    @Json(name = "type")
    val type: String,
    @Json(name = "tries")
    val tries: Int?,
    @Json(name = "timeout")
    val timeout: Int?,
    @Json(name = "phone")
    val phone: String?
)
