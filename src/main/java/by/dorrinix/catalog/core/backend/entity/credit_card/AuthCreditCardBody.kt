/*
 * Request body carrying the card verification value, sent as verification_value.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class AuthCreditCardBody(
    @SerializedName("verification_value") val cvv: String? = null
)
