/*
 * Gson model pairing an optional client id with a list of channel names.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class AuthChannels(
    @SerializedName("client") val clientId: String?,
    @SerializedName("channels") val channels: List<String>
)
