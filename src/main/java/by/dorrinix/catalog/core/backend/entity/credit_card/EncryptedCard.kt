/*
 * Produces the card fields in encrypted form for a request body. Each of number, month, year and
 * verification value is passed separately to Encryptor.encrypt with the same public key, and
 * PREFIX is prepended to the result. The card type is left unencrypted. createCvv applies the same
 * steps to a lone verification value.
 */
package by.dorrinix.catalog.core.backend.entity.credit_card

import com.google.gson.annotations.SerializedName
import by.dorrinix.catalog.util.Encryptor

data class EncryptedCard(
    @SerializedName("number") val number: String,
    @SerializedName("exp_month") val expMonth: String,
    @SerializedName("exp_year") val expYear: String,
    @SerializedName("verification_value") val cvv: String,
    @SerializedName("type") val type: CreditCard.Type?
)
{
    companion object
    {
        // Fixed marker prepended to every encrypted value; the dollar signs are escaped so Kotlin
        // does not treat them as templates.
        private const val PREFIX = "\$begatewaycsejs_1_0_0\$"

        fun create(
            number: String,
            month: String,
            year: String,
            cvv: String,
            publicKey: String,
            type: CreditCard.Type?
        ) = EncryptedCard(
            number = PREFIX + Encryptor.encrypt(number, publicKey),
            expMonth = PREFIX + Encryptor.encrypt(month, publicKey),
            expYear = PREFIX + Encryptor.encrypt(year, publicKey),
            cvv = PREFIX + Encryptor.encrypt(cvv, publicKey),
            type = type
        )

        // Returns a single prefixed string instead of a whole EncryptedCard.
        fun createCvv(cvv: String, publicKey: String): String
        {
            return PREFIX + Encryptor.encrypt(cvv, publicKey)
        }
    }
}
