package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the public key string and has no other fields.
 */
data class Merchant(
    @b_2("public_key")
    val publicKey: String
)
