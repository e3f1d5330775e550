/*
 * Gson model holding one public_key string.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class Merchant(
    @SerializedName("public_key")
    val publicKey: String
)
