/*
 * Groups a type and a return URL, both with declared non-null defaults, with a nullable
 * EncryptedCard that has no default, each mapped to a snake_case JSON key.
 */
package by.dorrinix.catalog.core.api.credit_card

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditCardBody(
    @Json(name = "type") val type: String? = "bepaid",
    @Json(name = "return_url") val returnUrl: String? = "https://www.shop.example/",
    @Json(name = "encrypted_card") val encryptedCard: EncryptedCard?,
)
