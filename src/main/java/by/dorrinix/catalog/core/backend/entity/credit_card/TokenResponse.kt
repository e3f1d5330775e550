package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are non-null strings; timestamp is kept as text, not parsed.
 */
data class TokenResponse(
    @b_2("user") val user: String,
    @b_2("timestamp") val timestamp: String,
    @b_2("token") val token: String
)
