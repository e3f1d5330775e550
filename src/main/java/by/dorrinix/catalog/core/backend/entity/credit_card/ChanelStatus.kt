/*
 * Gson model for a channel status reply whose info, sign and status are all nullable.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class ChanelStatus(
    @SerializedName("info") val info: String?,
    @SerializedName("sign") val sign: String?,
    @SerializedName("status") val status: Int?
)
