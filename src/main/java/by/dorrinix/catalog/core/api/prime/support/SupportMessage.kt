/*
 * Holds a support message text plus optional contacts, with the nested JSON object "contacts"
 * mapped to supportContacts.
 */
package by.dorrinix.catalog.core.api.prime.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportMessage(
    @Json(name = "message") val message: String?,
    @Json(name = "contacts") val supportContacts: SupportContacts?
)
