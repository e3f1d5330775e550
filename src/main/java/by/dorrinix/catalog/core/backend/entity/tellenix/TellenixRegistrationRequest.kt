/*
 * Gson-serialized registration body; the auth code is required, while the auth type and bank user
 * id may be null.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix

import com.google.gson.annotations.SerializedName

data class TellenixRegistrationRequest(
        @field:SerializedName("auth_type") val authType: String?,
        @field:SerializedName("auth_code") val authCode: String,
        @field:SerializedName("bank_user_id") val bankUserId: String?
)
