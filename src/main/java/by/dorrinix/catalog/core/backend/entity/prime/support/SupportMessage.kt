package by.dorrinix.catalog.core.backend.entity.prime.support

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Pairs the message text with its contacts, both required, never null.
 */
data class SupportMessage(
    @JsonField("message") val message: String,
    @JsonField("contacts") val supportContacts: SupportContacts
)
