/*
 * Gson-mapped response body holding a user, a timestamp and a token string.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("user") val user: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("token") val token: String
)
