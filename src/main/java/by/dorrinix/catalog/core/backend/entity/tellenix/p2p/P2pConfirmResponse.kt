package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Both fields are nullable, so callers must check each before use.
 */
data class P2pConfirmResponse(
    @JsonField("id") val id: String?,
    @JsonField("authorizationUrl") val authorizationUrl: String?
)
