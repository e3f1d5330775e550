/*
 * Pairs the message text with SupportContacts, which Gson maps to the message and contacts keys.
 */
package by.dorrinix.catalog.core.backend.entity.prime.support

import com.google.gson.annotations.SerializedName

data class SupportMessage(
    @SerializedName("message") val message: String,
    @SerializedName("contacts") val supportContacts: SupportContacts
)
