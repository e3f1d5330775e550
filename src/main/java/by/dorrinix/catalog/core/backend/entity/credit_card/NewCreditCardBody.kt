package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as b_2

/**
 * Refers to a card by id, and verificationValue may be null.
 */
data class NewCreditCardBody(
    @b_2("type") val paymentType: String = "online",
    @b_2("card_id") val cardId: String,
    @b_2("verification_value") val verificationValue: String?
)
