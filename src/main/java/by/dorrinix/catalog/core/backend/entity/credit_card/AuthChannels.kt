package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as JsonField

/**
 * clientId comes from the JSON key "client" and may be null.
 */
data class AuthChannels(
    @JsonField("client") val clientId: String?,
    @JsonField("channels") val channels: List<String>
)
