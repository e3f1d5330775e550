/*
 * Builds the JSON body for sending a newly encrypted card. create fills type and return_url with
 * their defaults, so callers supply only the EncryptedCard.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName

data class CreditCardBody(
    @SerializedName("type") val type: String = "bepaid",
    @SerializedName("return_url") val returnUrl: String = "https://www.shop.example/",
    @SerializedName("encrypted_card") val encryptedCard: EncryptedCard
)
{
    companion object
    {
        fun create(encryptedCard: EncryptedCard): CreditCardBody
        {
            return CreditCardBody(
                encryptedCard = encryptedCard
            )
        }
    }
}
