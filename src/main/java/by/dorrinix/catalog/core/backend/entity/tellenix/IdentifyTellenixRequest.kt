package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field defaults to null, so any subset can be built.
 */
data class IdentifyTellenixRequest(
    @field:JsonField("first_name") val firstName: String? = null,
    @field:JsonField("last_name") val lastName: String? = null,
    @field:JsonField("phone") val phone: String? = null
)
