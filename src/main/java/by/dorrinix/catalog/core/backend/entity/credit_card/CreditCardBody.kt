package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName as b_2

data class CreditCardBody(
    @b_2("type") val type: String = "bepaid",
    @b_2("return_url") val returnUrl: String = "https://www.shop.example/",
    @b_2("encrypted_card") val encryptedCard: EncryptedCard
)
{
    companion object
    {
        // Only the encrypted card varies. The type and return URL keep their defaults.
        fun create(encryptedCard: EncryptedCard): CreditCardBody
        {
            return CreditCardBody(
                encryptedCard = encryptedCard
            )
        }
    }
}
