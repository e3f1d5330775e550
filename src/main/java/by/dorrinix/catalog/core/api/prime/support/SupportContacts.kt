/*
 * Holds an optional support email read from the JSON key "email".
 */
package by.dorrinix.catalog.core.api.prime.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportContacts(
    @Json(name = "email") val email: String?
)
