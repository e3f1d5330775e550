/*
 * Holds a process id and optional profile data, which Gson reads from JSON.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.sign

import com.google.gson.annotations.SerializedName

data class TellenixSignData(
    @SerializedName("process_id") val processId: String,
    @SerializedName("profile_data") val profileData: TellenixProfile?,
)
