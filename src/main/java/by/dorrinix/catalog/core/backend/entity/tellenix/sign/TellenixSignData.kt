package by.dorrinix.catalog.core.backend.entity.tellenix.sign

import com.google.gson.annotations.SerializedName as JsonField

/**
 * profileData is nullable, so a response may omit "profile_data".
 */
data class TellenixSignData(
    @JsonField("process_id") val processId: String,
    @JsonField("profile_data") val profileData: TellenixProfile?,
)
