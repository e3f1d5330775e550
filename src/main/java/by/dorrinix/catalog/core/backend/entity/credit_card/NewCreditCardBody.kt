/*
 * Request body that refers to a stored card by its id. type defaults to "online", and
 * verificationValue may be null.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class NewCreditCardBody(
    @SerializedName("type") val paymentType: String = "online",
    @SerializedName("card_id") val cardId: String,
    @SerializedName("verification_value") val verificationValue: String?
)
