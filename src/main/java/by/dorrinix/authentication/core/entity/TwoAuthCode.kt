/*
 * Holds a two-step code prompt read from JSON keys type, tries, interval and phone, and every
 * field is nullable.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoAuthCode(
    @Json(name = "type")
    val type: String?,
    @Json(name = "tries")
    val tries: Int?,
    @Json(name = "interval")
    val interval: Int?,
    @Json(name = "phone")
    val phone: String?
)
