/*
 * Gson-mapped reply holding an id and an authorization URL, either of which may be null.
 */
package by.dorrinix.catalog.core.backend.entity.tellenix.p2p

import com.google.gson.annotations.SerializedName

data class P2pConfirmResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("authorizationUrl") val authorizationUrl: String?
)
