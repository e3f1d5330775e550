package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only authCode is required. authType and bankUserId may be null.
 */
data class TellenixRegistrationRequest(
        @field:JsonField("auth_type") val authType: String?,
        @field:JsonField("auth_code") val authCode: String,
        @field:JsonField("bank_user_id") val bankUserId: String?
)
